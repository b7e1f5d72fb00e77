package ch.srf.sport.team.swisstxt

import com.squareup.moshi.JsonClass

/**
 * linesBefore maps a rank to the title of the divider line shown ahead of it.
 */
@JsonClass(generateAdapter = true)
data class Qualifier(
	val linesBefore: Map<Int, String>?
)
