/*
 * Gson models for one teaser article; each field is bound to its JSON key by SerializedName, so
 * Kotlin names may differ from the wire format, as topic reads the kicker key.
 */
package ch.srf.android.widget.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Article(
    @SerializedName("urn") val urn: String,
    @SerializedName("title") val title: String,
    @SerializedName("kicker") val topic: String,
    @SerializedName("shortLead") val shortLead: String,
    @SerializedName("url") val url: String,
    @SerializedName("isBreaking") val isBreaking: Boolean,
    @SerializedName("mediaIcon") val mediaIcon: MediaIcon,
    @SerializedName("publishedAt") val publishedAt: Date,
    @SerializedName("modifiedAt") val modifiedAt: Date,
    @SerializedName("image") val image: Image,
    @SerializedName("type") val type: Type
) {
    data class Image(
        @SerializedName("id") val id: String,
        @SerializedName("provider") val provider: String
    )

    /**
     * Gson picks the constant whose SerializedName equals the JSON string, so NONE is chosen by an
     * empty mediaIcon value.
     */
    enum class MediaIcon {
        @SerializedName("audio") AUDIO,
        @SerializedName("video") VIDEO,
        @SerializedName("image") IMAGE,
        @SerializedName("") NONE
    }

    /**
     * Kind of content the teaser leads to, read from the type key.
     */
    enum class Type {
        @SerializedName("article") ARTICLE,
        @SerializedName("audio") AUDIO,
        @SerializedName("video") VIDEO,
        @SerializedName("liveCenter") LIVE_CENTER
    }
}
