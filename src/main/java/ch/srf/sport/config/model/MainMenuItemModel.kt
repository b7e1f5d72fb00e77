/*
 * Describes one menu entry that Gson reads from JSON, with optional columns, colour, image key and
 * URL. Equality and hashing are written out by hand so that the columns array is compared by
 * content. Because url is a var, reassigning it changes both equals and hashCode. An item stored
 * in a hash-based set or map must not have its URL changed while it is there.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class MainMenuItemModel(
    @SerializedName("label") val label: String,
    @SerializedName("key") val key: String,
    @SerializedName("columns") val columnModels: Array<ColumnModel>?,
    @SerializedName("fontColor") val fontColor: String?,
    @SerializedName("tapToReload") val tapToReload: Boolean,
    @SerializedName("url") var url: String?,
    @SerializedName("hidden") val hidden: Boolean?,
    @SerializedName("imageKey") val imageKey: String?,
    @SerializedName("tabLabel") val tabLabel: String?
) {

    // The hidden flag is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainMenuItemModel

        if (label != other.label) return false
        if (key != other.key) return false
        // Compares the nullable column arrays by content, so null equals null but not an empty
        // array.
        if (!columnModels.contentEquals(other.columnModels)) return false
        if (fontColor != other.fontColor) return false
        if (tapToReload != other.tapToReload) return false
        if (url != other.url) return false
        if (imageKey != other.imageKey) return false
        if (tabLabel != other.tabLabel) return false

        return true
    }

    /**
     * imageKey and tabLabel are left out here but checked in equals, which stays consistent
     * because equal items still hash alike.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (columnModels?.contentHashCode() ?: 0)
        result = 31 * result + (fontColor?.hashCode() ?: 0)
        result = 31 * result + tapToReload.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
}
