/*
 * Models a competitor as a sealed interface, so a `when` over its four data-class variants can be
 * exhaustive without an else branch. Every variant carries the shared id, name, country code,
 * nullable short name and visual URI, then adds its own sport-specific result fields.
 */
package ch.srf.sport.model

import java.net.URI

sealed interface Competitor {
    val id: Int
    val name: String
    val countryCode: String
    val shortName: String?
    val visualUrl: URI

    data class Generic(
        override val id: Int,
        override val name: String,
        override val countryCode: String,
        override val shortName: String?,
        override val visualUrl: URI
    ) : Competitor

    /**
     * Tennis keeps the score as a list of Set values rather than one number, alongside a nullable
     * role and a loser flag.
     */
    data class Tennis(
        override val id: Int,
        override val name: String,
        override val countryCode: String,
        override val shortName: String?,
        override val visualUrl: URI,
        val role: Role?,
        val setPoints: List<Set>,
        val isLoser: Boolean
    ) : Competitor

    data class Player(
        override val id: Int,
        override val name: String,
        override val countryCode: String,
        override val shortName: String?,
        override val visualUrl: URI,
        val firstName: String
    ) : Competitor

    /**
     * outOfTournament defaults to false, so construction may omit it; points is nullable.
     */
    data class Versus(
        override val id: Int,
        override val name: String,
        override val countryCode: String,
        override val shortName: String?,
        override val visualUrl: URI,
        val points: Int?,
        val isLoser: Boolean,
        val outOfTournament: Boolean = false
    ) : Competitor

}
