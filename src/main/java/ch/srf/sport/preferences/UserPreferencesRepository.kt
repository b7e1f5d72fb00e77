/*
 * Exposes each preference as a Flow to observe and changes it only through suspend functions, so
 * writes run in coroutines and readers see updates by collecting.
 */
package ch.srf.sport.preferences

import ch.srf.sport.model.SportKey
import ch.srf.sport.push.GameUpdateSetting
import ch.srf.sport.push.PushSettings
import ch.srf.sport.result.favorite.FavoriteContest
import kotlinx.coroutines.flow.Flow

/**
 * The user's stored preferences: developer switches, favourite contests, the favourites
 * suggestion counters, the in-app rating metrics and the push settings.
 */
interface UserPreferencesRepository {
    val playerDebugView: Flow<Boolean>
    val mockData: Flow<Boolean>
    val numberOfDismissalsForFavoritesSuggestion: Flow<Int>
    val numberOfResultsVisitsSinceLastDismissal: Flow<Int>
    val fullyReadArticleCount: Flow<Int>
    val favoriteContests: Flow<List<FavoriteContest>>
    val pushSettings: Flow<PushSettings>

    suspend fun setMockData(newValue: Boolean)
    suspend fun setPlayerDebugView(newValue: Boolean)
    suspend fun addFavoriteContests(favoriteContests: List<FavoriteContest>)
    suspend fun removeFavoriteContests(favoriteContests: List<FavoriteContest>)
    suspend fun replaceFavoriteContests(favoriteContests: List<FavoriteContest>)
    suspend fun clearFavoriteContests()
    suspend fun increaseNumberOfDismissalsForFavoritesSuggestion()
    /**
     * Takes no value despite its set prefix, so the value it stores is decided entirely by the
     * implementation.
     */
    suspend fun setNumberOfDismissalsForFavoritesSuggestion()
    suspend fun increaseNumberOfResultsVisitsSinceLastDismissal()
    suspend fun resetResultsVisitsSinceLastDismissal()
    suspend fun increaseFullyReadArticleCount()
    suspend fun clearFullyReadArticleCount()
    suspend fun setSportPush(enabled: Boolean)
    suspend fun setGameUpdatesPush(enabled: Boolean)
    /**
     * Takes the full settings list together with the sport key and club id they belong to.
     */
    suspend fun saveGameUpdateSettings(settings: List<GameUpdateSetting>, sportKey: SportKey, clubId: String)
    suspend fun deleteGameUpdate(id: String)
}
