// Stand-in for the Usercentrics consent SDK (not served): initialize, isReady and the SDK instance.
// With no consent service behind it, the decisions are those stored on the device (none at first).
package com.usercentrics.sdk

import android.content.Context

object Usercentrics {
    private var instance: UsercentricsSDK? = null
    private var initError: UsercentricsError? = null
    private var application: Context? = null
    private val pending = mutableListOf<Pair<(UsercentricsReadyStatus) -> Unit, (UsercentricsError) -> Unit>>()

    fun initialize(context: Context, options: UsercentricsOptions) {
        val ready = synchronized(this) {
            application = context.applicationContext
            if (options.settingsId.isBlank()) {
                initError = UsercentricsError("The settingsId must not be empty")
                instance = null
            } else {
                instance = UsercentricsSDK(context.applicationContext, options)
                initError = null
            }
            pending.toList().also { pending.clear() }
        }
        ready.forEach { (onSuccess, onFailure) -> notify(onSuccess, onFailure) }
    }

    /** Calls back once the SDK is initialized for this application (at once when it already is; a test's fresh application waits for its own). */
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val initialized = synchronized(this) {
            (application === currentApplication() && (instance != null || initError != null)).also { if (!it) pending += onSuccess to onFailure }
        }
        if (initialized) notify(onSuccess, onFailure)
    }

    fun getInstance(): UsercentricsSDK =
        synchronized(this) { instance } ?: throw IllegalStateException("Usercentrics was not initialized")

    private fun currentApplication(): Any? =
        runCatching { Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) }.getOrNull()

    private fun notify(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val sdk = synchronized(this) { instance }
        val error = synchronized(this) { initError }
        if (sdk != null) {
            val consents = sdk.getConsents()
            onSuccess(UsercentricsReadyStatus(shouldCollectConsent = sdk.shouldCollectConsent(), consents = consents))
        } else {
            onFailure(error ?: UsercentricsError("Usercentrics was not initialized"))
        }
    }
}
