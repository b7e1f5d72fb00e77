/*
 * Pairs a bound receiver with a numeric classId, so one class can serve as many zero-argument
 * callbacks. invoke picks the action by classId and casts the receiver to the type that action
 * expects. A receiver of the wrong type for its id fails the cast with ClassCastException. Several
 * ids share one action, such as 1 and 2, 11 and 12, and 24 through 27. Any id not matched from 0
 * to 28 falls through to toggling the device-group expansion flag.
 */
package ch.srf.sport

import android.os.Build
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.ComposeUiFlags
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeView_androidKt
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.compose.ui.platform.coreshims.ViewCompatShims.Api30Impl
import ch.srf.sport.epg.EpgViewModel
import ch.srf.sport.livestream.LivestreamsViewModel
import ch.srf.sport.more.MoreViewModel
import ch.srf.sport.more.videolist.show.ShowsViewModel
import ch.srf.sport.more.videolist.video.VideoViewModel
import ch.srf.sport.result.ResultsViewModel
import ch.srf.sport.result.daily.ResultsDailyViewModel
import ch.srf.sport.web.cmswebcontent.CmsWebContentViewModel
import ch.alririo.androidx.mediarouter.compose.MediaRouteButtonViewModel
import ch.alririo.androidx.mediarouter.compose.MediaRouteChooserDialogViewModel
import ch.alririo.androidx.mediarouter.compose.MediaRouteControllerDialogViewModel
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.FunctionReferenceImpl

/* synthetic class */
internal class MainActivityFunctionReference(
	arity: Int,
	boundReceiver: Any?,
	owner: Class<*>?,
	name: String?,
	signature: String?,
	flags: Int,
	private val classId: Int,
) : FunctionReferenceImpl(
	arity,
	boundReceiver,
	owner,
	name,
	signature,
	flags,
), () -> Any? {
	override fun invoke(): Any? {
		// Branches that assign a value yield Unit, while call branches return whatever the called
		// method returns.
		return when (this.classId) {
			// Hides the audio player by writing false to the view model's state, and id 9 writes
			// true to show it again.
			0 -> { (this.receiver as MainViewModel)._showAudioPlayer.value = false }
			1 -> (this.receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
			2 -> (this.receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
			// Ids 3 and 4 run the same node invalidation through the manager's accessor.
			3 -> { // invalidateNodes()
				FocusInvalidationManager.`_access$invalidateNodes`(this.receiver as FocusInvalidationManager)
                }
			4 -> { // invalidateNodes()
                FocusInvalidationManager.`_access$invalidateNodes`(this.receiver as FocusInvalidationManager)
                }
			5 -> { // clearFocusIfNeeded()
				val focusOwner = this.receiver as FocusOwnerImpl
                // For example, with focus tracking off and the root node Inactive, the second test
                // alone triggers the owner's clear callback.
                if (
                    (ComposeUiFlags.isTrackFocusEnabled && focusOwner.activeFocusTargetNode == null) ||
                        focusOwner.rootFocusNode.focusState == FocusStateImpl.Inactive
                    ) {
                    focusOwner.onClearFocusForOwner.invoke()
                    }
                Unit
                }
            6 -> {
                val view = this.receiver as View
                val interceptor = AndroidComposeView_androidKt.platformTextInputServiceInterceptor
                // Content capture importance is set only on API 30 and above.
                if (Build.VERSION.SDK_INT >= 30) {
                    Api30Impl.setImportantForContentCapture(view)
                }
                // The branch yields the compat wrapper when the view has a capture session, and
                // null when it has none.
                view.contentCaptureSession?.let { contentCaptureSession ->
                    ContentCaptureSessionCompat(contentCaptureSession, view)
                    }
                }
            7 -> { // clearFocus()
                val view = this.receiver as AndroidComposeView
                // When the view is not focused itself but hasFocus is true, focus sits in a
                // descendant, and the else branch below clears it from the root.
                if (!view.isFocused) {
                    val isRectTrackingEnabled = ComposeUiFlags.isRectTrackingEnabled
                    val rootView = view
                    if (!view.hasFocus()) {
                        if (view.hasFocus()) {
                            val focusedChild = view.findFocus()
                            focusedChild?.clearFocus()
                            view.clearFocus()
                        }
                    } else {
                        rootView.clearFocus()
                    }
                } else {
                    // The view itself holds focus, so it clears it directly.
                    view.clearFocus()
                    }
                Unit
                }
            8 -> { // onFetchFocusRect()
                (this.receiver as AndroidComposeView).onFetchFocusRect()
                }
            9 -> { (this.receiver as MainViewModel)._showAudioPlayer.value = true }
            10 -> {
                (this.receiver as MainViewModel).onAwayFromResultsNavigated()
            }
            // Ids 11 and 12 both reload EPG data, and ids 13 and 14 do the same for livestreams.
            11 -> (this.receiver as EpgViewModel).loadData()
            12 -> (this.receiver as EpgViewModel).loadData()
            13 -> (this.receiver as LivestreamsViewModel).loadData()
            14 -> (this.receiver as LivestreamsViewModel).loadData()
            15 -> (this.receiver as MoreViewModel).onClearFullyReadArticleCount()
            16 -> (this.receiver as ShowsViewModel).loadData()
            17 -> (this.receiver as VideoViewModel).loadData()
            18 -> {
                (this.receiver as ResultsViewModel).onCtaClicked()
            }
            19 -> (this.receiver as ResultsViewModel).onBannerClosed()
            // Ids 20 and 21 both reload the daily results events.
            20 -> (this.receiver as ResultsDailyViewModel).loadEvents()
            21 -> (this.receiver as ResultsDailyViewModel).loadEvents()
            22 -> {
                (this.receiver as CmsWebContentViewModel).onReachedBottom()
            }
            23 -> {
                (this.receiver as MediaRouteButtonViewModel).savedStateHandle["showDialog"] = true
            }
            24 -> {
                (this.receiver as MediaRouteButtonViewModel).savedStateHandle["showDialog"] = false
            }
            25 -> {
                (this.receiver as MediaRouteButtonViewModel).savedStateHandle["showDialog"] = false
            }
            26 -> {
                (this.receiver as MediaRouteButtonViewModel).savedStateHandle["showDialog"] = false
            }
            27 -> {
                (this.receiver as MediaRouteButtonViewModel).savedStateHandle["showDialog"] = false
            }
            28 -> {
                (this.receiver as MediaRouteChooserDialogViewModel).savedStateHandle["showDialog"] = false
            }
            else -> (this.receiver as MediaRouteControllerDialogViewModel)._isDeviceGroupExpanded.update { expanded ->
                !expanded
            }
        }
    }
}
