package ch.srf.sport.more.push

import ch.srf.sport.model.SportKey
import ch.srf.sport.push.GameUpdateSetting
import java.net.URL

/**
 * Holds a list of game update settings together with the id, sport key, icon URL and name they
 * belong to.
 */
data class GameUpdateSettings(
    val id: String,
    val sportKey: SportKey,
    val iconUrl: URL,
    val name: String,
    val settings: List<GameUpdateSetting>
)
