/*
 * A role is either a numeric world rank or one of three fixed non-ranked categories.
 */
package ch.srf.sport.model

sealed interface Role {

    data class WorldRank(
        val rank: Int
    ) : Role

    enum class NonRank : Role {
        LUCKY_LOSER,
        QUALIFIER,
        WILDCARD
    }
}
