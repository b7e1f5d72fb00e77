/*
 * Runs the single storage migration step that classId selects, working on the
 * SharedPreferences-backed storages held by StorageHolder. Steps 1 and 2 each remove one key from
 * newdata. Step 3 moves the settings and TCF entries in newdata under keys that end in the
 * settings id. Step 0 changes nothing, and any other value, negative ones included, resets the
 * advertiser consent mode flag in base storage.
 */
package com.usercentrics.sdk.services.deviceStorage.migrations

import com.usercentrics.sdk.core.json.json
import com.usercentrics.sdk.services.deviceStorage.SharedPreferencesKeyValueStorage
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import com.usercentrics.sdk.services.deviceStorage.StorageHolder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class MigrationToVersion2(
    storageHolder: StorageHolder,
    version: Int,
    // selects which migration step this instance performs
    val classId: Int
) : Migration(storageHolder, version) {

    override fun migrate() {
        when (classId) {
            0 -> {}
            1 -> (storageHolder.newdata as SharedPreferencesKeyValueStorage).deleteKey("cache")
            2 -> (storageHolder.newdata as SharedPreferencesKeyValueStorage).deleteKey("locationTimeStamp")
            3 -> (storageHolder.newdata as SharedPreferencesKeyValueStorage).apply {
                val settingsKey = "settings"
                val existingSettings = getString(settingsKey, null)

                // Nothing moves if settings is absent, blank, or has no non-blank id in its JSON.
                // In that case tcf also stays under its old key.
                if (!existingSettings.isNullOrBlank()) {
                    val settingsId: String? = json.decodeFromString<JsonObject>(existingSettings)["id"]?.jsonPrimitive?.content
                    if (!settingsId.isNullOrBlank()) {
                        // Each copy is written before its old key is deleted. For a settings id of
                        // "abc", settings moves to "settings-abc", tcf moves to "tcf-abc", and
                        // actual_tcf is set to "abc".
                        put("$settingsKey-$settingsId", existingSettings)
                        deleteKey(settingsKey)

                        val tcfKey = "tcf"
                        val existingTCF = getString(tcfKey, null)

                        if (!existingTCF.isNullOrBlank()) {
                            val storageTCF = json.decodeFromString<StorageTCF>(existingTCF)
                            // This value is read from base storage, not newdata, and is empty when
                            // the key is absent. tcString and vendorsDisclosedMap are carried over
                            // unchanged.
                            val addtlConsentString = (storageHolder.base as SharedPreferencesKeyValueStorage).getString(
                                "IABTCF_AddtlConsent", ""
                            )
                            val newTCF = StorageTCF(storageTCF.tcString, addtlConsentString, storageTCF.vendorsDisclosedMap)

                            put("$tcfKey-$settingsId", json.encodeToString(newTCF))
                            put("actual_tcf", settingsId)
                            deleteKey(tcfKey)
                        }
                    }
                }
            }
            else -> {
                (storageHolder.base as SharedPreferencesKeyValueStorage).deleteKey("IABTCF_EnableAdvertiserConsentMode")
                (storageHolder.base as SharedPreferencesKeyValueStorage).put("IABTCF_EnableAdvertiserConsentMode", 1)
            }
        }
    }
}
