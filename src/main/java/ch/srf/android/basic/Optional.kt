/*
 * Wraps one value that may be null, and every method branches on whether it is null. The companion
 * factories are the only way to build an instance. Equality, hashing and both match overloads look
 * only at the wrapped value.
 */
package ch.srf.android.basic

import java.io.Serializable

/**
 * A value that may be absent.
 */
class Optional<T> private constructor(private val value: T?) : Serializable {

    fun isPresent(): Boolean = value != null

    /**
     * Throws NoSuchElementException when empty instead of returning null.
     */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    fun ifPresent(consumer: Consumer<T>) {
        if (value != null) consumer.accept(value)
    }

    /** Runs the consumer with the value, or [orElse] when there is none. */
    fun ifPresent(consumer: Consumer<T>, orElse: Runnable) {
        if (value != null) consumer.accept(value) else orElse.run()
    }

    /** This when its value passes the predicate, else empty. */
    fun filter(predicate: Predicate<T>): Optional<T> =
        if (value != null && predicate.test(value)) this else empty()

    /** True when this holds a value equal to [other]. */
    fun match(other: T): Boolean = value != null && value == other

    /** True when both are empty or both hold equal values. */
    fun match(other: Optional<T>): Boolean = value == other.value

    /**
     * Values are compared with Kotlin ==, that is equals, so two empty instances are equal.
     */
    override fun equals(other: Any?): Boolean = other is Optional<*> && value == other.value

    /**
     * An empty instance hashes to 0, which stays consistent with equals.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0

    companion object {
        /**
         * Each call makes a new empty instance, so test emptiness with isPresent or equals, never
         * by identity.
         */
        fun <T> empty(): Optional<T> = Optional(null)

        /**
         * Rejects null with NullPointerException; values that may be null need ofNullable.
         */
        fun <T> of(value: T): Optional<T> = Optional(value ?: throw NullPointerException("value is null"))

        fun <T> ofNullable(value: T?): Optional<T> = Optional(value)
    }
}
