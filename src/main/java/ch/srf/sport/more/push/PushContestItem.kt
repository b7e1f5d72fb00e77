package ch.srf.sport.more.push

import ch.srf.sport.model.SportKey
import ch.srf.sport.push.PushContestKey
import java.net.URL

/**
 * Item data to render a contest/league
 */
data class PushContestItem(
    val key: PushContestKey,
    val sportKey:SportKey,
    val name:String,
    val iconUrl:URL
) {
}
