/*
 * Describes a tracked page view as one of two variants that share nullable navigation levels, so
 * sealing lets a when over them need no else branch.
 */
package ch.srf.android.tracking.pageview

import ch.srf.android.tracking.mapp.MappMetaData

sealed interface PageView {
    val navLevel1: NavLevel1?
    val navLevel2: String?

    data class Native(
        override val navLevel1: NavLevel1?,
        override val navLevel2: String? = null,
        val contentId: ContentId,
        val contentCategory: String,
        val contentCategory2: String? = null,
        val contentCategory3: String? = null
    ) : PageView

    /**
     * Web page views take their identifiers from MappMetaData, and isReload is false unless
     * passed.
     */
    data class Web(
        override val navLevel1: NavLevel1?,
        override val navLevel2: String? = null,
        val metaData: MappMetaData,
        val isReload: Boolean = false
    ) : PageView
}
