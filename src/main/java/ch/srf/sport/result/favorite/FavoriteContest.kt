/*
 * Identifies a favourite contest by its sport key and contest key.
 */
package ch.srf.sport.result.favorite

import ch.srf.sport.model.ContestKey
import ch.srf.sport.model.SportKey

data class FavoriteContest(val sportKey: SportKey, val contestKey: ContestKey)
