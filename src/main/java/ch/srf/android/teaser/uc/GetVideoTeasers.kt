/*
 * Contract for loading video teasers from a URL as a list state.
 */
package ch.srf.android.teaser.uc

interface GetVideoTeasers {
    suspend operator fun invoke(url: String): GetVideoListState
}
