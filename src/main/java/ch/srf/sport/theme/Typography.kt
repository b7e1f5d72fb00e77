package ch.srf.sport.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The same style in medium weight. */
val TextStyle.medium: TextStyle
    get() = copy(fontWeight = FontWeight.Medium)
