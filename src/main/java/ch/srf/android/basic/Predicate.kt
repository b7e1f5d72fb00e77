package ch.srf.android.basic

/**
 * A boolean-valued function that takes a value of type {@code T} as input
 * and returns a boolean.
 *
 */
interface Predicate<T> {
    /**
     * Takes a nullable value, so implementations must decide what null yields.
     */
    fun test(t: T?): Boolean
}
