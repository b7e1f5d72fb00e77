/*
 * Gives Gson a concrete generic type for deserializing a list of PersistentSettingsStore entries.
 */
package ch.srf.sport.legacy

import ch.srf.sport.legacy.model.PersistentSettingsStore
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class PersistentSettingsStoreListType : TypeToken<ArrayList<PersistentSettingsStore>>()
