package ch.srf.sport.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** The rounded corners of a loading placeholder. */
fun Modifier.placeholderRoundness(): Modifier = clip(RoundedCornerShape(4.dp))
