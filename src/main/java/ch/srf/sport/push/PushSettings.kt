package ch.srf.sport.push

/**
 * Value holder whose equals, hashCode and toString cover all three fields; list equality is
 * element-wise and order-sensitive.
 */
data class PushSettings(
    val sportPushEnabled: Boolean,
    val gameUpdatesPushEnabled: Boolean,
    val gameUpdates: List<GameUpdate>,
)
