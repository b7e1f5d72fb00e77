/*
 * Maps each AppType to a fixed name and builds the page info string that both MappClient methods
 * send, from constants, the app name, the non-null content parts and a millisecond timestamp.
 */
@file:JvmName("MappClientKt")

package ch.srf.android.tracking.mapp

import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.metadata.BaseInfo
import java.time.Instant

/**
 * The when has no else branch, so a new AppType value fails to compile until it gets a name here.
 */
internal fun AppType.toMappSpecificName(): String = when (this) {
    AppType.NEWS -> "SRF_News"
    AppType.SPORT -> "SRF_Sport"
    AppType.METEO -> "SRF_Meteo"
}

private const val PRODUCT = "app"

private const val BU = "SRF"

private const val PAGE_ID = "438"

private const val REFERRER = "0"
private const val JAVA_SCRIPT = "1"
private const val COLOR_DEPTH = "32"
private const val COOKIES = "1"
private const val JAVA = "0"

// Builds the lower-cased, comma-separated page info value sent with every request.
internal fun toPageInfoData(
    baseInfo: BaseInfo,
    instant: Instant,
    contentCat1: String?,
    contentCat2: String?,
    contentCat3: String?,
    contentCat4: String?,
    contentTitle: String?,
): String {
    // Null parts are dropped, not left as empty slots, so a missing category 2 moves category 3
    // into its place. Example: app name "News", categories "Home" and "Top", the rest null, and
    // time 1000 ms give "438,srf.app.news.home.top,1,0,32,1,1000,0,0,0". With no non-null parts,
    // the path ends in a dot after the app name.
    return listOfNotNull(
        contentCat1,
        contentCat2,
        contentCat3,
        contentCat4,
        contentTitle
    ).joinToString(".").let {
        "$PAGE_ID,$BU.$PRODUCT.${baseInfo.webtrekkAppMetaData.appName}.$it,$JAVA_SCRIPT,$JAVA,$COLOR_DEPTH,$COOKIES," +
                "${instant.toEpochMilli()},$REFERRER,0,0"
    }.lowercase()
}
