package ch.srf.android.basic

/**
 * Accepts a single value of type [T].
 */
interface Consumer<T> {
    /**
     * Called once per value; no return value, so results must travel by side effect.
     */
    fun accept(t: T)
}
