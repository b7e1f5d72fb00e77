/*
 * Toggles this app's like on a competitor in Firestore, kept as a document named by getAppId()
 * under the competitor's likes subcollection plus a likeCount field on the competitor document.
 * invoke runs two transactions in order: the first creates the count at zero if it is missing, the
 * second reads both documents and flips the like while adjusting the count. Any failure goes to
 * the exception reporter instead of being thrown.
 */
package ch.srf.sport.team

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.appinfo.GetAppId
import com.google.firebase.Firebase
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.firestore
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class ToggleLikeForCompetitor @Inject constructor(
    private val getAppId: GetAppId,
    private val exceptionReporter: ExceptionReporter
) {
    private fun initLikeCount(document: DocumentReference, transaction: Transaction) {
        val competitorLikeCount = transaction.get(document)
        if (competitorLikeCount.exists()) {
            // Document already exists
            return
        }

        // Runs only when the document is missing, so an existing count is never reset.
        transaction.set(document, mapOf("likeCount" to 0L))
    }

    private fun toggleLike(
        appIdLike: DocumentReference,
        document: DocumentReference,
        transaction: Transaction
    ): Transaction {
        val competitorLiked = transaction.get(appIdLike)
        val competitorLikeCount = transaction.get(document)

        // A missing field counts as 0, so a first like sets the count to 1.
        val likeCount = competitorLikeCount.getLong("likeCount") ?: 0L

        // The like document's presence is the liked state: if it exists, the like is removed and
        // the count drops, for example from 3 to 2.
        if (competitorLiked.exists()) {
            // Unlike the competitor and remove 1 like.
            transaction.delete(appIdLike)
            return transaction.update(document, "likeCount", likeCount - 1)
        }

        // Like the competitor and add 1 like.
        transaction.set(appIdLike, mapOf("liked" to true))
        return transaction.update(document, "likeCount", likeCount + 1)
    }

    suspend operator fun invoke(competitorId: String) {
        runCatching {
            val database = Firebase.firestore

            val competitorDocument = database
                .collection("")
                .document(competitorId)

            val appIdLike =
                competitorDocument.collection("likes")
                    .document(getAppId().toString())

            val initializeTransaction = database
                .runTransaction { transaction ->
                    initLikeCount(competitorDocument, transaction)
                }

            // Awaited before the toggle so that update finds an existing document.
            initializeTransaction.await()

            val likeTransaction = database
                .runTransaction { transaction ->
                    toggleLike(appIdLike, competitorDocument, transaction)
                }

            likeTransaction.await()
        }.onFailure {
            exceptionReporter.record(it)
        }
    }
}
