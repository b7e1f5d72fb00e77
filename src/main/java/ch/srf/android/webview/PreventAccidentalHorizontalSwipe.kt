/*
 * Touch listener that decides, per gesture, whether a WebView's parent may intercept touches. A
 * move that is mainly vertical and beyond a 10-pixel slop blocks the parent. A move that is mainly
 * horizontal releases it, and lifting or cancelling the touch always releases it. The listener
 * returns false so the WebView still gets every event.
 */
package ch.srf.android.webview

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import kotlin.math.abs

internal class PreventAccidentalHorizontalSwipe : View.OnTouchListener {
    private var startX = 0f
    private var startY = 0f

    @Suppress("MagicNumber")
    private val touchSlop: Float = 10.0f

    override fun onTouch(webView: View, event: MotionEvent): Boolean {
        if (webView !is WebView) return false

        when (event.action) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            -> {
                webView.parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = event.x - startX
                val diffY = event.y - startY

                // Example: down at (0,0), move to (4,15). diffY is 15, which is above 10 and above
                // 4, so the parent is barred from intercepting.
                if (abs(diffY) > touchSlop && abs(diffY) > abs(diffX)) {
                    webView.parent.requestDisallowInterceptTouchEvent(true)
                } else if (abs(diffX) > touchSlop && abs(diffX) > abs(diffY)) {
                    webView.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        return false
    }
}
