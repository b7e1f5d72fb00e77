/*
 * Stores local overrides of feature toggles in a preferences DataStore, keyed by toggle id, with
 * separate key types for boolean and string values. Reads are flows that emit the current
 * override, or null, each time the store changes. Writes and deletes are suspending edits. The
 * injected constructor uses the file-backed store of the application context, while the primary
 * constructor accepts any DataStore, such as one made for a test.
 */
package ch.srf.android.featureflags

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The preferencesDataStore delegate keeps a single DataStore for this file name, which is why it
 * is one top-level property rather than a store per instance.
 */
private val Context.featureToggleDataStore: DataStore<Preferences> by preferencesDataStore(name = "feature_toggles")

/**
 * The local overrides of feature toggles, one preference per toggle id; a missing entry means no override.
 */
@Singleton
class FeatureToggleDataStore(private val dataStore: DataStore<Preferences>) {
    @Inject
    constructor(@ApplicationContext context: Context) : this(context.featureToggleDataStore)

    // Emits on every change to the store, not only changes to this id, so collectors can see the
    // same value several times in a row.
    fun getFeatureToggleValueBoolean(id: String): Flow<Boolean?> =
        dataStore.data.map { it[booleanPreferencesKey(id)] }

    fun getFeatureToggleValueString(id: String): Flow<String?> =
        dataStore.data.map { it[stringPreferencesKey(id)] }

    // edit applies the change atomically and suspends until it has been written.
    suspend fun setFeatureToggleValueBoolean(id: String, value: Boolean) {
        dataStore.edit { it[booleanPreferencesKey(id)] = value }
    }

    suspend fun setFeatureToggleValueString(id: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(id)] = value }
    }

    // Removing a key that is absent leaves the store as it was.
    suspend fun deleteFeatureToggleBooleanValue(id: String) {
        dataStore.edit { it.remove(booleanPreferencesKey(id)) }
    }

    suspend fun deleteFeatureToggleStringValue(id: String) {
        dataStore.edit { it.remove(stringPreferencesKey(id)) }
    }
}
