package ch.srf.sport.navigation

import kotlinx.serialization.Serializable

/**
 * sportKey is the only serialized field; renaming it changes the encoded form.
 */
@Serializable data class PushSelectContestScreen(val sportKey: String)
