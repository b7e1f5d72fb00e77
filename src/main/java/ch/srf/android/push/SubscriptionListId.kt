/*
 * Wraps the identifier string in its own type, inlined at runtime.
 */
package ch.srf.android.push

@JvmInline
value class SubscriptionListId(val value: String)
