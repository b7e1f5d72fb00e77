package ch.srf.android.player.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import ch.srf.android.media.AspectRatio
import ch.srf.android.media.toRational
import ch.srf.android.util.getActivity

/**
 * Registers a rectangle for PiP
 */
@Composable
fun registerPipRect(
    context: Context,
    ratio: AspectRatio?,
): (LayoutCoordinates) -> Unit {
    // The aspect ratio is pushed again whenever it changes, since the effect is keyed on it;
    // a null ratio leaves the PiP params untouched.
    LaunchedEffect(context, ratio) {
        if (ratio != null) {
            val pipParams = PictureInPictureParams.Builder()
                .setAspectRatio(ratio.toRational())
            context.getActivity()?.setPictureInPictureParams(pipParams.build())
        }
    }

    // The callback is kept stable per context, so onGloballyPositioned is not handed a new lambda
    // on every recomposition.
    return remember(context) {
        { coordinates: LayoutCoordinates
            ->
            val rect = coordinates.boundsInWindow().toAndroidRectF()
            // roundOut grows the float bounds to whole pixels, so the hint never crops the player
            // by a partial pixel.
            val dest = Rect()
            rect.roundOut(dest)

            // An empty rect is skipped, so a not-yet-measured layout does not overwrite an earlier
            // valid hint.
            if (!dest.isEmpty) {
                val params = PictureInPictureParams.Builder().setSourceRectHint(dest)
                context.getActivity()?.setPictureInPictureParams(params.build())
            }
        }

    }

}
