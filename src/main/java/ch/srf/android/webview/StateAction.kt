/*
 * One class covers eight zero-argument readers of a Compose State, chosen by an integer kind.
 */
package ch.srf.android.webview

import androidx.compose.runtime.State

/**
 * Zero-argument readers of a Compose State, picked by `kind`.
 */
class StateAction(
    private val state: State<*>,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Any kind outside 0 to 6, negative ones included, reads mediaTitle.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> isAutoplayEnabled(state)
        1 -> isContentVisible(state)
        2 -> lastAutoplayMedia(state)
        3 -> galleryPosition(state)
        4 -> viewMode(state)
        5 -> mediaSource(state)
        6 -> mediaList(state)
        else -> mediaTitle(state)
    }
}
