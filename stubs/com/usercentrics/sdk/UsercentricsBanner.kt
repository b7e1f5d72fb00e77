// Stand-in for the Usercentrics consent SDK (not served): its banner (first layer: accept all, deny all, settings)
// and its privacy settings (second layer: one switch per service), as plain dialogs that store the decisions.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class UsercentricsBanner(private val context: Context) {

    /**
     * Plain dialogs with fixed English text here; the real banner takes its layout and texts from
     * the Usercentrics settings.
     */
    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val sdk = Usercentrics.getInstance()
        AlertDialog.Builder(context)
            .setTitle("Privacy settings")
            .setMessage("This app uses services that need your consent.")
            .setPositiveButton("Accept all") { _, _ ->
                callback(sdk.response(UsercentricsUserInteraction.ACCEPT_ALL, sdk.acceptAll(UsercentricsConsentType.EXPLICIT)))
            }
            .setNegativeButton("Deny all") { _, _ ->
                callback(sdk.response(UsercentricsUserInteraction.DENY_ALL, sdk.denyAll(UsercentricsConsentType.EXPLICIT)))
            }
            .setNeutralButton("Settings") { _, _ -> showSecondLayer(callback) }
            .setOnCancelListener { callback(null) }
            .show()
    }

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val sdk = Usercentrics.getInstance()
        val templateIds = sdk.services.keys.toList()
        val stored = sdk.getConsents().associate { it.templateId to it.status }
        val checked = BooleanArray(templateIds.size) { stored[templateIds[it]] == true }
        AlertDialog.Builder(context)
            .setTitle("Privacy settings")
            .setMultiChoiceItems(templateIds.map { sdk.services.getValue(it).ifEmpty { it } }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("Save") { _, _ ->
                val consents = sdk.saveDecisions(templateIds.indices.associate { templateIds[it] to checked[it] })
                callback(sdk.response(UsercentricsUserInteraction.GRANULAR, consents))
            }
            .setOnCancelListener { callback(null) }
            .show()
    }

    private fun UsercentricsSDK.response(interaction: UsercentricsUserInteraction, consents: List<UsercentricsServiceConsent>) =
        UsercentricsConsentUserResponse(interaction, consents, controllerId)
}
