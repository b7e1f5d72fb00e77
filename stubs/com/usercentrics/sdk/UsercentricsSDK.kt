// Stand-in for the Usercentrics consent SDK (not served): the consents and the user session data.
package com.usercentrics.sdk

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class UsercentricsSDK internal constructor(context: Context, private val options: UsercentricsOptions) {
    private val preferences = context.getSharedPreferences("com.usercentrics.sdk.consents", Context.MODE_PRIVATE)

    /** The decisions stored on the device, one per service template. */
    fun getConsents(): List<UsercentricsServiceConsent> {
        val stored = preferences.getString(options.settingsId, null) ?: return emptyList()
        val array = JSONArray(stored)
        return (0 until array.length()).map { index ->
            val consent = array.getJSONObject(index)
            UsercentricsServiceConsent(templateId = consent.getString("templateId"), status = consent.getBoolean("status"))
        }
    }

    /** True while no decision is stored. */
    fun shouldCollectConsent(): Boolean = getConsents().isEmpty()

    /** The session (settings and decisions) as JSON, for a web page to take up. */
    val userSessionData: String
        get() = JSONObject()
            .put("settingsId", options.settingsId)
            .put("consents", JSONArray(getConsents().map { JSONObject().put("templateId", it.templateId).put("status", it.status) }))
            .toString()
}
