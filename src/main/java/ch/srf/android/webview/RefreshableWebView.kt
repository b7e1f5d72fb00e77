/*
 * SwipeRefreshLayout that creates one full-size WebView and adds it as a child on construction.
 * Interception is skipped once a move drifts more than 10 pixels sideways from the down point, so
 * horizontal gestures reach the WebView instead of starting a refresh.
 */
package ch.srf.android.webview

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class RefreshableWebView(context: Context) : SwipeRefreshLayout(context) {
    private var mPrevX = 0F
    private val mTouchSlop = 10

    val webView = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this@RefreshableWebView.addView(this)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = event.x
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val dX = abs(eventX - mPrevX)
                // Example: down at x=100, move to x=112. dX is 12, which is above 10, so false is
                // returned without asking SwipeRefreshLayout.
                if (dX > mTouchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
