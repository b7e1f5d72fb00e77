// Stand-in for Firebase Remote Config (not served): the config updates as a Flow.
package com.google.firebase.remoteconfig

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val FirebaseRemoteConfig.configUpdates: Flow<ConfigUpdate>
    get() = callbackFlow {
        val registration = addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                trySendBlocking(configUpdate)
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                cancel(message = "Error listening for config updates.", cause = error)
            }
        })
        awaitClose { registration.remove() }
    }
