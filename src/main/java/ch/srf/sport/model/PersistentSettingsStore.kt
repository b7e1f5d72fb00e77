/*
 * Names a group of string key/value settings tagged with a datatype.
 */
package ch.srf.sport.model

data class PersistentSettingsStore(
	val name: String,
	val datatype: String,
	val settings: List<Pair<String, String>>,
)
