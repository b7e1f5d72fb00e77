package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Sample content used to render placeholders: a box filling the available space and placeholder texts.
 */
object WithPlaceholder {
    /**
     * Fills all available space, so a placeholder sized from it takes the parent's full bounds.
     */
    internal val fillBox: @Composable () -> Unit = { Box(Modifier.fillMaxSize()) }
    internal val placeholderText: @Composable () -> Unit = { Text("Placeholder text.") }
    internal val longText: @Composable () -> Unit =
        { Text("This is some much much much longer text.") }
    /**
     * Same text as placeholderText, kept as a separate lambda so two independent slots can be
     * filled.
     */
    internal val placeholderText2: @Composable () -> Unit = { Text("Placeholder text.") }
    /**
     * Same text as longText, a second instance for a second slot.
     */
    internal val longText2: @Composable () -> Unit = {
        Text("This is some much much much longer text.")
    }
}

/**
 * Draw placeholder when [optional] is null. Toggles between the two if optional is nullable.
 *
 * @param optional The optional item.
 * @param modifier Modifier to apply to this layout node
 * @param placeholder Placeholder to be displayed when optional is null/empty.
 * @param content Content to be displayed once optional has a value.
 */
@Composable
fun <T> WithNullabilityPlaceholder(
	optional: T?,
	modifier: Modifier = Modifier,
	placeholder: @Composable () -> Unit = {},
	content: @Composable (T) -> Unit,
) {
	// Both slots sit in one Box, so during a switch the outgoing and incoming views overlap and
	// cross-fade instead of stacking; the Box takes the size of the larger one.
	Box(modifier, contentAlignment = Alignment.Center) {
		AnimatedVisibility(
			visible = optional == null,
			enter = fadeIn(),
			exit = fadeOut()
		) {
			// The clip must come before the background so the fill gets the rounded corners.
			Box(
				modifier = Modifier
					.clip(RoundedCornerShape(2.dp))
					.background(color = MaterialTheme.colorScheme.surfaceVariant),
				contentAlignment = Alignment.TopStart
			) {
				// We need some placeholder which defines the dimensions of what we replace.
				Box(modifier = Modifier.alpha(0.0f)) {
					// The placeholder is drawn fully transparent, so only its measured size shows
					// through as a surfaceVariant block with 2dp rounded corners; its own colours
					// and text never appear.
					placeholder()
				}
			}
		}
		AnimatedVisibility(
			visible = optional != null,
			enter = fadeIn(),
			exit = fadeOut()
		) {
			// AnimatedVisibility keeps drawing this slot while it fades out after optional turns
			// null, so the null check is still needed; the content simply vanishes during that
			// exit fade rather than fading with its last value.
			if (optional != null) content(optional)
		}
	}
}

/**
 * Draw placeholder when [showPlaceholder] is true, otherwise draw the content.
 * @param showPlaceholder If true, show the placeholder; otherwise draw content.
 * @param modifier Modifier to apply to this layout node
 * @param placeholder Placeholder to be displayed when [showPlaceholder] is true.
 * @param content Content to be displayed when [showPlaceholder] is false.
 */
@Composable
fun WithPlaceholder(
	showPlaceholder: Boolean,
	modifier: Modifier = Modifier,
	placeholder: @Composable () -> Unit,
	content: @Composable () -> Unit,
) {
	// Unlike the nullable variant, children here align to the top start, so a placeholder and
	// content of different sizes line up at their corner.
	Box(modifier) {
		AnimatedVisibility(
			visible = showPlaceholder,
			enter = fadeIn(),
			exit = fadeOut()
		) {
			Box(
				modifier = Modifier
					.clip(RoundedCornerShape(2.dp))
					.background(
						color = MaterialTheme.colorScheme.surfaceVariant,
					),
				contentAlignment = Alignment.TopStart
			) {
				// We need some placeholder which defines the dimensions of what we replace.
				Box(modifier = Modifier.alpha(0.0f)) {
					placeholder()
				}
			}
		}
		AnimatedVisibility(
			visible = !showPlaceholder,
			enter = fadeIn(),
			exit = fadeOut()
		) {
			content()
		}
	}
}

@Preview
@Composable
private fun WithPlaceholderPreview() {
	Column(
		verticalArrangement = Arrangement.spacedBy(8.dp),
		horizontalAlignment = Alignment.Start
	) {
		// The two entries show each state side by side; the red background makes the content's
		// bounds visible against the placeholder block.
		WithPlaceholder(
			showPlaceholder = true,
			placeholder = { Text("It's gonna be ok") },
			content = { Text(modifier = Modifier.background(Color.Red), text = "Please hang on for a while") }
		)
		WithPlaceholder(
			showPlaceholder = false,
			placeholder = { Text("It's gonna be ok") },
			content = { Text(modifier = Modifier.background(Color.Red), text = "Please hang on for a while") }
		)
	}
}
