/*
 * One sealed type holding either a competitor item or a contest item.
 */
package ch.srf.sport.more.push

sealed interface PushSportItem {
    data class Competitor(val pushCompetitor: PushCompetitorItem) : PushSportItem
    data class Contest(val pushContest: PushContestItem) : PushSportItem
}
