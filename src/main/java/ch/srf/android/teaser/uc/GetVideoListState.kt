/*
 * States of a video list load; the default loader returns only Result or Error.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.teaser.model.Teaser

sealed interface GetVideoListState {
    data class Result(val teasers: List<Teaser.Video>) : GetVideoListState
    data object Loading : GetVideoListState
    data object Error : GetVideoListState
}
