package ch.srf.sport.more.push

/**
 * pushContests backs the unfiltered list; searchResults is read only while search text is
 * non-empty.
 */
data class PushSelectContestUiState(
    val pushContests: List<PushContestItem>,
    val searchResults: SearchResult,
)

/**
 * The state of the search: no query, or a query that found nothing.
 */
sealed interface SearchResult {
    val items: List<PushSportItem>

    data object NoSearch : SearchResult {
        override val items: List<PushSportItem> = emptyList()
    }

    data object NoResult : SearchResult {
        override val items: List<PushSportItem> = emptyList()
    }
}
