/*
 * Called once per dev event: it copies the params into a fresh Bundle and hands it, with the event
 * name, to Firebase.analytics, so nothing is kept between calls.
 */
package ch.srf.android.tracking.devevent

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject

/**
 * Sends dev events to Firebase Analytics: the event name with its params as string values.
 */
class FirebaseDevEventRepository @Inject constructor() : DevEventRepository {
    override fun logEvent(devEvent: DevEvent) {
        val bundle = Bundle()
        // Every param goes in as a string value.
        devEvent.params.forEach { (key, value) -> bundle.putString(key, value) }
        Firebase.analytics.logEvent(devEvent.name, bundle)
    }
}
