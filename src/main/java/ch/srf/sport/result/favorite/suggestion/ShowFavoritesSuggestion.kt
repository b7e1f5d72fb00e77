package ch.srf.sport.result.favorite.suggestion

import ch.srf.sport.preferences.UserPreferencesRepository

import javax.inject.Inject

class ShowFavoritesSuggestion @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
)
