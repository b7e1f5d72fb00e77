/*
 * Maps update-type strings to enum constants.
 */
package ch.srf.sport.model

enum class UpdateType(val stringValue: String) {
  MANDATORY("mandatory"), OPTIONAL("optional"), IGNORE("ignore");

  companion object {
    private val map = values().associateBy { it.stringValue }

    /**
     * Any string that matches no constant's value yields IGNORE, so this lookup never fails.
     */
    fun fromStringRep(s: String) = map[s] ?: IGNORE
  }
}
