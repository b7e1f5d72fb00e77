/*
 * Pairs a source URL pattern with a target URL; Gson maps both from same-named JSON fields.
 */
package ch.srf.sport.model

import com.google.gson.annotations.SerializedName

data class UrlRewrite(
    @SerializedName("sourceUrlPattern")
    val sourceUrlPattern: String,
    @SerializedName("targetUrl")
    val targetUrl: String
)
