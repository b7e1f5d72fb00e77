/*
 * Holds a named settings store with its datatype label and key-value string pairs.
 */
package ch.srf.sport.legacy.model

data class PersistentSettingsStore(val name: String, val datatype: String, val settings: List<Pair<String, String>>)
