/*
 * Pairs a subscription list identifier with whether it is subscribed.
 */
package ch.srf.android.push

data class SubscriptionList(
    val id: SubscriptionListId,
    val isSubscribed: Boolean,
)
