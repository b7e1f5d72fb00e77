/*
 * Gson model of a titled, typed list of teasers, each parsed as an Article.
 */
package ch.srf.android.widget.model

import com.google.gson.annotations.SerializedName

data class TeaserCollection(
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("teasers") val teasers: List<Article>
)
