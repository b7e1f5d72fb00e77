/*
 * Gson-parsed map from configuration keys to URL strings, read from the "urlConfig" object.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class UrlConfigModel(@SerializedName("urlConfig") val urlConfig: Map<String, String>)
