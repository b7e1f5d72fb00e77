/*
 * Applies accessibility semantics through a one-argument function object whose argument is a
 * SemanticsPropertyReceiver. classId 0 delegates to playerSliderLambda15a with the enabled flag,
 * pane title and a callback. Any other value sets up the receiver inline with live-region, dismiss
 * and pane-title settings for the snackbar data held in content.
 */
package ch.srf.android.player

import androidx.compose.material3.SnackbarHostState.SnackbarDataImpl
import androidx.compose.material3.`SnackbarKt$Snackbar$actionComposable$1$$ExternalSyntheticLambda0`
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle
import kotlin.Unit
import kotlin.jvm.functions.Function1

class PlayerSliderLambda15(
    private val enabled: Boolean,
    private val paneTitle: String,
    private val content: Any?,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (classId) {
            0 ->
                playerSliderLambda15a(
                    enabled,
                    paneTitle,
                    content as Function1<Any?, Unit>,
                    p1 as SemanticsPropertyReceiver,
                )

            else -> {
                val `receiver` = p1 as SemanticsPropertyReceiver
                // The live region is set only when enabled is true, so a disabled instance is not
                // announced politely on change but still gets the dismiss action and pane title.
                if (enabled) `receiver`.set(SemanticsProperties.LiveRegion, LiveRegionMode.Polite)
                // The dismiss action has a null label, and its handler wraps content, which must
                // be a SnackbarDataImpl in this branch.
                `receiver`.set(
                    SemanticsActions.Dismiss,
                    AccessibilityAction<() -> Boolean>(
                        null,
                        `SnackbarKt$Snackbar$actionComposable$1$$ExternalSyntheticLambda0`(content as SnackbarDataImpl, 1),
                    ),
                )
                `receiver`.paneTitle = paneTitle
                Unit
            }
        }
}
