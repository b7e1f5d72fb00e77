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
 * The state of the competitor search: no query, or a query that found nothing.
 */
sealed interface SearchResult {
    data object NoSearch : SearchResult
    data object NoResult : SearchResult
}
