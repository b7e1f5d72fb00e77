/*
 * Reads a content id from either variant: the Web metadata's content_id, or the Native ContentId's
 * description.
 */
@file:JvmName("PageViewKt")

package ch.srf.android.tracking.pageview

val PageView.contentId: String?
    get() = when (this) {
        is PageView.Web -> this.metaData.content_id
        is PageView.Native -> this.contentId.description
    }
