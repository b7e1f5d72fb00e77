/*
 * Converts push API contests and competitors into the UI items of the push settings screens,
 * giving each an icon URL built from its key and the CDN host.
 */
package ch.srf.sport.more.push

import ch.srf.sport.model.SportKey
import ch.srf.sport.more.push.swisstxt.PushCompetitor
import ch.srf.sport.more.push.swisstxt.PushContest
import ch.srf.sport.push.PushContestKey
import java.net.URL

/**
 * The entry that stands for all competitors of a contest: it carries the contest's key and name.
 */
fun PushContest.getAllCompetitorsEntry(): PushCompetitor = PushCompetitor(key = key, name = name, country = null)

/**
 * The sport key is passed in because a competitor does not carry one. The icon follows the key
 * rule of toCompetitorOrContestVisual.
 */
fun PushCompetitor.toCompetitorItem(cdnHost: String, sportKey: SportKey): PushCompetitorItem = PushCompetitorItem(
    key = key,
    sportKey = sportKey,
    name = name,
    country = country,
    iconUrl = key.toCompetitorOrContestVisual(cdnHost),
)

/**
 * A contest followed by its competitors, in the order the push API lists them.
 */
fun PushContest.toPushSportItem(sportKey: String, cdnHost: String): List<PushSportItem> =
    listOf<PushSportItem>(
        PushSportItem.Contest(
            PushContestItem(
                key = PushContestKey(key),
                sportKey = SportKey(sportKey),
                name = name,
                iconUrl = key.toCompetitorOrContestVisual(cdnHost),
            )
        )
    ) + competitors.map { PushSportItem.Competitor(it.toCompetitorItem(cdnHost, SportKey(sportKey))) }

/**
 * A numeric key is a club and gets its logo; any other key is a contest and gets its picture.
 */
fun String.toCompetitorOrContestVisual(cdnHost: String): URL =
    if (toIntOrNull() != null) {
        URL("https://$cdnHost/images/sport/club/logo/small/$this.png")
    } else {
        URL("https://$cdnHost/images/competition/$this.png")
    }
