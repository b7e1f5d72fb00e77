// Stand-in for the Usercentrics consent SDK (not served): the consents, the user's decisions and the user session data.
// The services to decide on come from a settings file that the system property usercentrics.settings.file names
// ({"services": [{"templateId": "…", "name": "…"}]}); without it there are none, and a decision still counts.
package com.usercentrics.sdk

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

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
    fun shouldCollectConsent(): Boolean = !preferences.contains(options.settingsId)

    /** The services of the settings: template id to name. */
    internal val services: Map<String, String> by lazy {
        val file = System.getProperty("usercentrics.settings.file")?.let(::File)?.takeIf { it.isFile }
            ?: return@lazy emptyMap()
        val array = JSONObject(file.readText()).getJSONArray("services")
        (0 until array.length()).associate { array.getJSONObject(it).let { s -> s.getString("templateId") to s.optString("name") } }
    }

    val controllerId: String
        get() = preferences.getString("controllerId", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("controllerId", it).apply() }

    fun acceptAll(consentType: UsercentricsConsentType): List<UsercentricsServiceConsent> =
        saveDecisions(services.keys.associateWith { true })

    fun denyAll(consentType: UsercentricsConsentType): List<UsercentricsServiceConsent> =
        saveDecisions(services.keys.associateWith { false })

    /** Stores one decision per service and tells the consent listeners. */
    internal fun saveDecisions(statusByTemplateId: Map<String, Boolean>): List<UsercentricsServiceConsent> {
        val consents = statusByTemplateId.map { (templateId, status) -> UsercentricsServiceConsent(templateId, status) }
        preferences.edit().putString(options.settingsId, consents.toJson().toString()).commit()
        UsercentricsEvent.consentUpdated(UpdatedConsentEvent(consents))
        return consents
    }

    /** The session (settings and decisions) as JSON, for a web page to take up. */
    val userSessionData: String
        get() = JSONObject()
            .put("settingsId", options.settingsId)
            .put("consents", getConsents().toJson())
            .toString()
}

private fun List<UsercentricsServiceConsent>.toJson() =
    JSONArray(map { JSONObject().put("templateId", it.templateId).put("status", it.status) })
