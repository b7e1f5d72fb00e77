/*
 * Wraps a user-agent string as a distinct type that can compile to a plain String.
 */
package ch.srf.android.tracking.metadata

@JvmInline
value class UserAgent(
    val value: String,
)
