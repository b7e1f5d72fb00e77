/*
 * One toggle in a game update; its name may be null.
 */
package ch.srf.sport.push

data class GameUpdateSetting(
    val key: String,
    val name: String?,
    val selected: Boolean,
)
