/*
 * Pairs a sport's typed key with its typed title in one data class.
 */
package ch.srf.sport.model

data class Sport(
    val key: SportKey,
    val title: SportTitle
)
