/*
 * This view maps a media timeline and a playback position, both in milliseconds, onto a SeekBar
 * that counts whole seconds. It also shows a duration label, a floating time hint above the thumb,
 * and optional thumbnail previews. Setting timeLine, position or slimMode runs update, and setting
 * bufferingPercent refreshes the secondary progress. Touch, D-pad and media keys, and
 * accessibility scroll actions all pass through setUserSeeking, which keeps the isUserSeeking flag
 * and reports start, end or cancel to onSeekChangedListener. Key and accessibility seeks end after
 * keyDelay, through keyHandler. Each layout pass moves the hint so it sits centred over the thumb.
 */
package ch.srg.srgmediaplayer.fragment.views

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import ch.srg.mediaplayer.segment.model.MediaPlayerTimeLine
import ch.srg.srgmediaplayer.fragment.R
import ch.srg.srgmediaplayer.fragment.utils.DateFormatter
import ch.srg.srgmediaplayer.fragment.utils.TextViewUtils
import com.google.android.exoplayer2.C
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class LetterboxSeekBarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), SeekBar.OnSeekBarChangeListener {
    /**
     * These child views are looked up lazily in the layout inflated in init. Each lookup throws if
     * the id is missing from that layout.
     */
    private val durationView by lazy { findViewById<TextView>(R.id.duration)!! }
    private val progressBar by lazy { findViewById<SeekBar>(R.id.progress)!! }
    private val hintTimeView by lazy { findViewById<TextView>(R.id.hint_time)!! }
    private val hintContainer by lazy { findViewById<View>(R.id.hint_container)!! }
    private val thumbnailImage by lazy { findViewById<ImageView>(R.id.thumbnail)!! }
    /**
     * This formatter gives the wall-clock time shown in the hint for live streams. The two lazy
     * formatters below give the spoken forms.
     */
    private val timeFormatter = DateFormatter(context, DateFormatter.DATE_FORMAT_WALLCLOCK_TIME)
    private val accessibilityTimeFormatter: DateFormatter by lazy { DateFormatter.accessibilityTimeFormatter(context) }
    private val accessibilityDurationFormatter: DateFormatter by lazy { DateFormatter.accessibilityDurationFormatter(context) }

    /**
     * A non-null provider resizes the thumbnail view to its aspect ratio straight away. Setting
     * null keeps the size from the last provider.
     */
    var previewProvider: PreviewProvider? = null
        set(value) {
            field = value
            if (value != null) {
                updateThumbnailAspectRatio(value.thumbnailAspectRatio.toFloat())
            }
        }
    
    /**
     * Interface definition for a callback to be invoked when the user is doing something with the seek bar
     */
    interface OnSeekChangedListener {
        fun onUserSeekStart()
        fun onUserIsSeeking(position: Long)
        fun onUserSeekEnd(position: Long)
        fun onUserCancelSeeking() {}
    }

    /**
     * Provider for thumbnail previews.
     */
    interface PreviewProvider {

        /**
         * @return the number of thumbnails
         */
        val thumbnailCount: Int

        /**
         * Get the aspect ratio of one thumbnail.
         *
         */
        val thumbnailAspectRatio: Rational

        /**
         * Get the thumbnail bitmap at the specified index.
         *
         * @param thumbnailIndex The thumbnail index
         * @return the bitmap for the thumbnail or null if the thumbnail is not available for the given index.
         */
        fun getPreview(thumbnailIndex: Int): Bitmap?

        /**
         * Get the preview index related to the given position.
         *
         * @param position The position of the preview, in milliseconds
         * @return the index of the preview
         */
        fun getThumbnailIndex(position: Long): Int

    }

    /**
     * The listener called when the user is seeking inside the seekbar.
     */
    var onSeekChangedListener: OnSeekChangedListener? = null

    /**
     * Set a listener that will be called when the user press a key
     */
    private var userKeyListener: OnKeyListener? = null

    /**
     * The new value is compared before clamping to 0..100. For example, if the field is 100 and
     * 150 is set, it is clamped back to 100 and updateBuffering still runs.
     */
    var bufferingPercent: Int = 0
        set(value) {
            if (value != field) {
                field = max(min(100, value), 0)
                updateBuffering()
            }
        }

    /**
     * slimMode is used to remove the time indicator when user is seeking
     */
    var slimMode: Boolean = false
        set(value) {
            // Like the timeLine and position setters, this one only calls update when the value
            // actually changes.
            if (field != value) {
                field = value
                update()
            }
        }

    var timeLine: MediaPlayerTimeLine = MediaPlayerTimeLine()
        set(value) {
            if (value != field) {
                field = value
                update()
            }
        }

    var position: Long = C.TIME_UNSET
        set(value) {
            if (value != field) {
                field = value
                update()
            }
        }

    /**
     * Delay in milliseconds between the last key release, or accessibility scroll, and the end of
     * seeking. A value of zero or less schedules no end at all.
     */
    var keyDelay: Long = 500
    /**
     * Handler() binds to the looper of the thread that builds the view, so the delayed seek end
     * runs on that thread.
     */
    private val keyHandler = Handler()
    /**
     * -1 means no thumbnail has been loaded yet, so the first valid index always loads one.
     */
    private var currentThumbnailIndex = -1
    private var isUserSeeking = false

    init {
        // Inflation must come before the lazy view lookups used just below.
        inflate(context, R.layout.player_seekbar_view, this)
        progressBar.accessibilityDelegate = SeekbarAccessibilityDelegate()
        progressBar.setOnSeekBarChangeListener(this)
        progressBar.setOnKeyListener { _, keyCode, event -> handleKeyEvent(keyCode, event) }
        // Losing focus in the middle of a seek cancels it, so the listener gets
        // onUserCancelSeeking instead of onUserSeekEnd.
        progressBar.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus && isUserSeeking) {
                setUserSeeking(false, true);
            }
        }
        update()
    }

    fun isUserSeeking(): Boolean {
        return isUserSeeking
    }

    /**
     * This overrides View.setOnKeyListener so the listener is only stored. handleKeyEvent asks it
     * first for each key on the inner SeekBar, instead of it being installed on this layout.
     */
    override fun setOnKeyListener(userKeyListener: OnKeyListener?) {
        this.userKeyListener = userKeyListener
    }

    /**
     * Only a real change of state calls startSeeking or stopSeeking, so repeated calls with the
     * same value do nothing. The cancel flag only matters when switching to false.
     */
    fun setUserSeeking(userSeeking: Boolean, cancel: Boolean=false) {
        val wasUserSeeking = isUserSeeking

        if(wasUserSeeking != userSeeking && userSeeking) {
            startSeeking()
        }
        else if(wasUserSeeking != userSeeking && !userSeeking) {
            stopSeeking(cancel)
        }
    }
    /**
     * This covers the keys the SeekBar steps by itself (D-pad, minus, plus, equals) and the media
     * rewind and fast-forward keys, which handleKeyEvent steps itself.
     */
    fun isKeyCodeForSeekIncrement(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_MINUS
                || keyCode == KeyEvent.KEYCODE_EQUALS
                || keyCode == KeyEvent.KEYCODE_PLUS
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
    }

    /**
     * Returning false for D-pad and plus/minus keys lets the SeekBar apply keyProgressIncrement
     * itself. Rewind and fast-forward step here, once per release.
     */
    private fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {

        // When the user's key listener consumes the event this returns true, so the SeekBar does
        // not handle the key itself.
        if(userKeyListener?.onKey(progressBar, keyCode, event) == true) {
            return true;
        }
        val isSeekIncrement = isKeyCodeForSeekIncrement(keyCode)

        // If seek increment and event is DOWN -> clear the key handler and start seeking mode
        if (isSeekIncrement && event.action == KeyEvent.ACTION_DOWN) {
            // Removing the pending seek end on each key press keeps seeking mode active across
            // held or repeated keys. Each release then schedules a fresh end.
            keyHandler.removeCallbacksAndMessages(null)
            setUserSeeking(true);
        }

        val increment: Int
        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            increment = -progressBar.keyProgressIncrement
        } else {
            increment = progressBar.keyProgressIncrement
        }

        var result = false

        // If seek increment and event is UP -> schedule the end of seeking with delay
        if (isSeekIncrement && event.action == KeyEvent.ACTION_UP) {

            // For the other seek keys, result stays false even on release, so the SeekBar still
            // handles those events.
            if(keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ) {
                progressBar.incrementProgressBy(increment)
                result = true
            }
           scheduleKeySeekEnd();
        }

        return result
    }

    private fun scheduleKeySeekEnd() {
        // Ending the seek runs setUserSeeking(false) once keyDelay has passed after the last
        // release. A later press removes it before it runs.
        if(keyDelay > 0) {
            keyHandler.postDelayed({
                // The callback is posted again on the key handler, which stays available while the
                // view is detached.
                keyHandler.post {
                    setUserSeeking(false)
                }
            }, keyDelay)
        }
    }

    private fun startSeeking() {
        isUserSeeking = true
        onSeekChangedListener?.onUserSeekStart();
        // While seeking, the hint is an assertive live region, so accessibility services announce
        // each time change. stopSeeking turns this off again.
        hintTimeView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
    }

    private fun stopSeeking(cancel: Boolean) {
        hintTimeView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
        isUserSeeking = false
        if(cancel) {
            // On stop -> stop seeking and call onUserCancelSeeking
            onSeekChangedListener?.onUserCancelSeeking()
        }
        else {
            // On stop -> stop seeking and call onUserSeekEnd
            onSeekChangedListener?.onUserSeekEnd(getPositionFromProgress(progressBar.progress));
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Positioning runs after super.onLayout, so the widths of the bar and the hint are known.
        adjustHintViewPositionAndVisibility(hintContainer)
    }

    private fun update() {
        val duration = timeLine.durationMs
        // Skip when the duration is unset
        if (duration != C.TIME_UNSET) {
            progressBar.visibility = View.VISIBLE
            // The hint follows the bar's visibility unless slimMode is on, in which case it stays
            // hidden.
            hintContainer.visibility = if (slimMode) View.GONE else progressBar.visibility
            val progressBarDuration = getProgressFromPosition(duration)
            if (progressBar.max != progressBarDuration) {
                // The max is in seconds. When it changes, the key step is recomputed from the new
                // max with getOptimalProgressBarIncrement.
                progressBar.keyProgressIncrement = 0
                progressBar.max = progressBarDuration
                progressBar.keyProgressIncrement = getOptimalProgressBarIncrement(progressBar.max)
            }
            val progress = getProgressFromPosition(position)
            progressBar.progress = progress
            if (hintContainer.visibility == View.VISIBLE) {
                updateHints(progress)
            }
            updateDuration()
            updateBuffering()
        } else {
            clearView()
        }
    }

    /**
     * The input and the result are both in seconds. For example, a max of 120 gives max(5, 6) = 6;
     * 60 gives 5; 1800 gives 30; 7200 gives 108.
     */
    private fun getOptimalProgressBarIncrement(max: Int): Int {

        var incrementDuration = 0
        if (max < 600) {
            // If video is shorter than 10min
            incrementDuration = max(5f, max * 0.05f).roundToInt()
        } else if (max < 3600) {
            // If video duration is less than 1h -> seek by 30s
            incrementDuration = 30
        } else {
            // If video is longer than 1h -> seek by 1.5% of the duration
            incrementDuration = (max * 0.015f).roundToInt()
        }
        return incrementDuration
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // isUserSeeking follows fromUser directly here, without any start or end callbacks. A
        // progress change made by code, as in update, therefore sets it to false.
        isUserSeeking = fromUser
        if (fromUser) {
            updateHints(progress)
            onSeekChangedListener?.onUserIsSeeking(getPositionFromProgress(progress))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        setUserSeeking(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        setUserSeeking(false)
    }

    private fun clearView() {
        durationView.visibility = View.GONE
        hintContainer.visibility = View.GONE
        progressBar.visibility = View.GONE
        progressBar.progress = 0
        // The bar is reset to a max of 1000 while hidden. update sets the real max once a duration
        // is known.
        progressBar.max = 1000
        progressBar.secondaryProgress = 0
    }

    private fun updateDuration() {
        // The duration label is shown only for on-demand timelines. Live timelines hide it.
        durationView.visibility = if (isOnDemand) View.VISIBLE else View.GONE
        if (isOnDemand) {
            TextViewUtils.setTextIfNotEqual(durationView, stringForTimeInMs(timeLine.durationMs))
            TextViewUtils.setContentDescriptionIfNotEqual(durationView, accessibilityDurationFormatter.format(timeLine.durationMs))
        }
    }

    private fun updateHints(progress: Int) {
        if (slimMode) {
            return
        }
        val position = getPositionFromProgress(progress)

        val timeText: String
        val descriptionText: String
        val icon: Int
        // The hint background is grey by default and turns red only for the LIVE label.
        var color = R.color.srg_grey_23
        if (isLiveDvr || isLiveOnly) {
            // For live streams, the hint shows the wall-clock time while seeking or when behind
            // the live position. Otherwise it shows the LIVE indicator with no icon.
            if (isUserSeeking || !timeLine.isAtLivePosition(position)) {
                val time = timeLine.getTime(position)
                timeText = timeFormatter.format(time)
                descriptionText = accessibilityTimeFormatter.format(time)
                icon = R.drawable.ic_horloge
            } else {
                timeText = context.getString(R.string.LIVE_PLAYER_INDICATOR)
                descriptionText = context.getString(R.string.ACCESSIBILITY_LIVE_PLAYER_INDICATOR)
                color = R.color.srg_red_light
                icon = 0
            }
        } else {
            timeText = stringForTimeInMs(position)
            descriptionText = accessibilityDurationFormatter.format(position)
            icon = 0
        }

        TextViewUtils.setTextIfNotEqual(hintTimeView, timeText)
        TextViewUtils.setContentDescriptionIfNotEqual(hintTimeView, descriptionText)
        hintTimeView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        val drawable = hintContainer.background
        // The tint is applied to the hint container's existing background drawable with SRC_ATOP,
        // so the drawable's shape is kept.
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context,color), BlendModeCompat.SRC_ATOP)

        // Visibility is first set from the seeking state. The preview lookup below may hide the
        // thumbnail again when no bitmap is available.
        thumbnailImage.visibility = if(isUserSeeking && previewProvider != null) View.VISIBLE else View.GONE


        if(isUserSeeking && previewProvider != null) {
            if (hintContainer.visibility == View.VISIBLE) {
                var previewProvider = previewProvider
                if (previewProvider != null) {
                    val thumbnailIndex = previewProvider.getThumbnailIndex(position)
                    // Only a positive index that differs from the one shown is fetched. Otherwise
                    // the current bitmap stays in place.
                    if (thumbnailIndex > 0 && thumbnailIndex != currentThumbnailIndex) {
                        val preview = previewProvider.getPreview(thumbnailIndex)
                        if (preview != null) {
                            currentThumbnailIndex = thumbnailIndex
                            thumbnailImage.visibility = View.VISIBLE
                        } else {
                            thumbnailImage.visibility = View.GONE
                        }
                        // A null preview clears the image and leaves currentThumbnailIndex
                        // unchanged, so the same index is asked for again on the next update.
                        thumbnailImage.setImageBitmap(preview)
                    }
                }
            }
        }

    }

    private fun updateThumbnailAspectRatio(thumbnailAspectRatio: Float) {
        val layoutParams = thumbnailImage.layoutParams as ConstraintLayout.LayoutParams
        // A ratio of exactly 1 takes the portrait branch. For a landscape ratio of 2 with fixed
        // width W, the height is W/2.
        if (thumbnailAspectRatio > 1) {
            // Landscape: fixed width, height from the aspect ratio
            val fixedWidth = resources.getDimension(R.dimen.thumbnail_fixed_width)
            layoutParams.width = fixedWidth.toInt()
            layoutParams.height = (fixedWidth / thumbnailAspectRatio).toInt()
        } else {
            // Portrait: fixed height, width from the aspect ratio
            val fixedHeight = resources.getDimension(R.dimen.thumbnail_fixed_height)
            layoutParams.width = (thumbnailAspectRatio * fixedHeight).toInt()
            layoutParams.height = fixedHeight.toInt()
        }
    }

    /**
     * The hint is centred over the thumb, then kept inside the parent. For example, with parent
     * 1000, hint 200 and thumb x 950, the adjusted x is 850, which is clamped to 800.
     */
    private fun adjustHintViewPositionAndVisibility(hintContainer: View) {
        val hourHintBaseX = getHourHintBaseX()
        val hourHintWidth = hintContainer.width / 2.0f
        val parentWidth = width
        // Before the first layout, the widths are zero, so the hint is left where it is.
        if (hourHintWidth == 0f || parentWidth == 0) {
            return
        }

        val adjustedHintX = max(0f, hourHintBaseX - hourHintWidth)
        hintContainer.x = min((parentWidth - hintContainer.width).toFloat(), adjustedHintX)
    }

    private fun getHourHintBaseX(): Float {
        val progressBarWidth = (progressBar.width - progressBar.paddingLeft - progressBar.paddingRight).toFloat()
        // This gives the thumb's x position: the padded track width times progress over max, plus
        // the left padding. For example, a 1000 px track at 30 of 60 gives 500 + paddingLeft.
        return progressBarWidth * progressBar.progress / progressBar.max + progressBar.paddingLeft
    }

    private fun getProgressFromPosition(position: Long): Int {
        // Milliseconds become whole seconds, with the remainder dropped. For example, 90500 ms
        // gives progress 90.
        return position.toInt() / 1000
    }

    private fun stringForTimeInMs(timeMs: Long): String {
        if (timeMs < 0) {
            // A negative time is shown as a placeholder instead of being formatted.
            return "--:--"
        }
        val totalSeconds = timeMs.toInt() / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // For example, 3725000 ms gives "1:02:05" and 65000 ms gives "01:05". Hours are shown only
        // when there is at least one.
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds) else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * A dynamic window that cannot be seeked is live only; a seekable one is live with DVR; a
     * non-dynamic window is on demand.
     */
    private val isLiveOnly: Boolean
        get() = timeLine.isDynamicWindow && !timeLine.isSeekable

    private val isLiveDvr: Boolean
        get() = timeLine.isDynamicWindow && timeLine.isSeekable

    private val isOnDemand: Boolean
        get() = !timeLine.isDynamicWindow

    private fun updateBuffering() {
        if (bufferingPercent > 0 && !timeLine.isDynamicWindow) {
            // The secondary progress is a share of the duration in seconds. For example, 600 s at
            // 25 % gives 150. Live timelines always get 0.
            val secondaryProgress = (getProgressFromPosition(timeLine.durationMs) * bufferingPercent / 100.0).toInt()
            progressBar.secondaryProgress = secondaryProgress
        } else {
            progressBar.secondaryProgress = 0
        }
    }

    private fun getPositionFromProgress(progress: Int): Long {
        // Whole seconds back to milliseconds, the inverse of getProgressFromPosition apart from
        // the dropped remainder.
        return (progress * 1000).toLong()
    }

    inner class SeekbarAccessibilityDelegate : View.AccessibilityDelegate() {

        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onInitializeAccessibilityEvent(host, event)

            // Nothing to do for selection events
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                return
            }
            // Re-apply the current duration text
            durationView.text = durationView.text
        }

        override fun sendAccessibilityEvent(host: View, eventType: Int) {
            super.sendAccessibilityEvent(host, eventType)
        }

        override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
            // Content-change and selection events from the bar are dropped. Every other event is
            // passed on to accessibility services.
            if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED || event.eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                return
            }
            super.sendAccessibilityEventUnchecked(host, event)
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {

            // Accessibility scroll actions count as a key seek: they enter seeking mode and
            // schedule its end after keyDelay. The super call then performs the actual step.
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                setUserSeeking(true)
                scheduleKeySeekEnd()
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    companion object {
        private val KEY_DELAY: Long = 500
        private val TAG = "LetterboxSeekbarView"
    }
}
