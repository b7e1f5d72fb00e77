package ch.srf.sport.team.ranking

import ch.srf.sport.model.Competitor
import ch.srf.sport.team.swisstxt.RankedCompetitor
import java.net.URI

/**
 * Throws NumberFormatException when id is not a decimal integer. A missing country becomes "N/A",
 * and the logo path is built from the raw id string on the given host.
 */
private fun RankedCompetitor.toCompetitorDomain(cdnHost: String): Competitor.Generic {
    return Competitor.Generic(
        id = id.toInt(),
        name = name,
        countryId = country ?: "N/A",
        shortName = shortName,
        logoUrl = URI("https://$cdnHost/images/sport/club/logo/small/$id.png"),
    )
}

/**
 * The map key becomes beforeRank and the value becomes the divider title, so each key should be a
 * rank.
 */
internal fun Map.Entry<Int, String>.toDomain() = RankingDivider(key, value)

internal fun ch.srf.sport.team.swisstxt.RankingItem.toRankingItemDomain(cdnHost: String) =
    RankingItem(
        competitor = competitor.toCompetitorDomain(cdnHost),
        rank = rank,
        points = points,
        games = games,
        goalPlus = goalPlus,
        goalMinus = goalMinus,
    )
