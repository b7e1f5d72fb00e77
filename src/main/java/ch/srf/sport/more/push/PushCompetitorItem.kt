package ch.srf.sport.more.push

import ch.srf.sport.model.SportKey
import java.net.URL

/**
 * Item data to render a team or player
 */
data class PushCompetitorItem(
    val key:String,
    val sportKey:SportKey,
    val name:String,
    val country:String?,
    val iconUrl:URL
) {
}
