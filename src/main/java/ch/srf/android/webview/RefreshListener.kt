package ch.srf.android.webview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Bridges SwipeRefreshLayout's refresh callback into a Kotlin lambda so it
 * can be assigned to `swipeRefreshLayout.setOnRefreshListener(...)`.
 */
class RefreshListener(private val callback: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * Runs the callback synchronously on each swipe; the layout's refreshing indicator is not
     * reset here.
     */
    override fun onRefresh() = callback()
}
