/*
 * Push game-update selection for one club in a sport, with its settings.
 */
package ch.srf.sport.push

import ch.srf.sport.model.SportKey

import java.util.ArrayList

data class GameUpdate(
    val sportKey: SportKey,
    val clubId: String,
    val settings: ArrayList<GameUpdateSetting>,
)
