// Stand-in for Cloud Firestore (not served): the Kotlin accessor, the snapshots Flow and toObject.
package com.google.firebase.firestore

import com.google.firebase.Firebase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

/** The document now and after each change, until the collector stops. */
fun DocumentReference.snapshots(): Flow<DocumentSnapshot> = callbackFlow {
    // Takes no metadataChanges argument, unlike the Firestore extension.
    val remove = listen { snapshot -> trySend(snapshot) }
    awaitClose { remove.run() }
}

inline fun <reified T : Any> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
