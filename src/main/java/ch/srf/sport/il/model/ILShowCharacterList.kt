/*
 * Wraps an optional list of ILShowCharacter entries, which defaults to null when not supplied.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILShowCharacterList(
    @param:Json(name = "showCharacterList") val showCharacterList: List<ILShowCharacter>? = null
)
