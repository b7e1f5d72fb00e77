package ch.srf.android.audioplayer.compose.miniplayer

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** TalkBack reads [description] for this node. */
fun Modifier.contentDescription(description: String): Modifier = semantics { contentDescription = description }

/** TalkBack skips this node and its children. */
fun Modifier.notImportantForTalkBack(): Modifier = clearAndSetSemantics { }
