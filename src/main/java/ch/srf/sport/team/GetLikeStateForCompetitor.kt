/*
 * Streams whether this app installation has liked a competitor, updating with each Firestore
 * snapshot of its like document. The app id is read once when collection starts, then names the
 * document observed; any failure is recorded and ends the stream quietly.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.appinfo.GetAppId
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.toObject
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetLikeStateForCompetitor @Inject constructor(
    private val exceptionReporter: ExceptionReporter,
    private val getAppId: GetAppId,
) {

    operator fun invoke(
        competitorId: String,
    ): Flow<Boolean> {
        // Inside flow, a failing app id lookup also reaches the catch.
        return flow {
            emit(getAppId().toString())
        }.flatMapConcat { appId ->
            // Each app installation keeps its own like document under the competitor's "likes" collection
            Firebase.firestore.collection("").document(competitorId)
                .collection("likes")
                .document(appId)
                .snapshots()
                .map { document ->
                    if (document.exists().not()) {
                        // No document yet means not liked, not an error.
                        false
                    } else {
                        val competitorLike = document.toObject<CompetitorLike>() ?: throw Exception("Cannot parse document for competitorId $competitorId")
                        competitorLike.liked
                    }
                }
        }.catch {
            // Collectors then see completion, with no further values.
            exceptionReporter.record(it)
        }
    }
}
