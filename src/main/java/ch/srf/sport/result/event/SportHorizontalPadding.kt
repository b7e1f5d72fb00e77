/*
 * Adds horizontal padding, sized by the horizontal_padding dimension resource, to a modifier; it
 * is composable, so it can only be called during composition.
 */
package ch.srf.sport.result.event

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import ch.srf.sport.R

@Composable
fun Modifier.sportHorizontalPadding(): Modifier = this.padding(horizontal = dimensionResource(R.dimen.horizontal_padding))
