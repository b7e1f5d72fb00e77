package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.toObject
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Exposes a competitor's like count as a live Flow that emits again whenever the competitor
 * document changes.
 */
class GetLikeCountForCompetitor @Inject constructor(
    private val exceptionReporter: ExceptionReporter,
) {

    operator fun invoke(
        competitorId: String,
    ): Flow<Long> {
        // Built inside the flow, as GetLikeStateForCompetitor does: a refused query is reported by
        // the catch below instead of being thrown to the caller (the club page's view model).
        return flow { emitAll(Firebase.firestore.collection("").document(competitorId).snapshots()) }
            .map { document ->
                val competitor = document.toObject<Competitor>() ?: throw Exception("Cannot parse document for competitorId $competitorId")
                competitor.likeCount
            }
            .catch {
                // Errors are only reported, not rethrown, so collectors see the flow complete
                // without further values.
                exceptionReporter.record(it)
            }
    }
}
