/*
 * Describes one parameter: required must be present, and every other field is nullable with a
 * default of null. The JSON key values maps to propertyValues; every other key equals its property
 * name.
 */
package ch.srf.sport.il.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ILUseCaseParameter (
    @Json(name = "required") val required: Boolean,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type")val type: String? = null,
    @Json(name = "parameterType") val parameterType: String? = null,
    @Json(name = "maximum")val maximum: Int? = null,
    @Json(name = "minimum") val minimum: Int? = null,
    @Json(name = "values") val propertyValues: List<String>? = null,
    @Json(name = "defaultValue") val defaultValue: String? = null,
    @Json(name = "valueList") val valueList: List<String>? = null,
)
{
}
