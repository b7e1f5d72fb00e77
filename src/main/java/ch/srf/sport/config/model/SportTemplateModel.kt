/*
 * Holds one sport's template as parsed from JSON by Gson: a sport key, optional channel IDs and an
 * array of column models.
 */
package ch.srf.sport.config.model

import com.google.gson.annotations.SerializedName

data class SportTemplateModel(@SerializedName("sportKey") val sportKey: String,
                              @SerializedName("channelIds") val channelIds: String? = null,
                              @SerializedName("columns") val columnModels: Array<ColumnModel>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SportTemplateModel

        if (sportKey != other.sportKey) return false
        if (channelIds != other.channelIds) return false
        // A data class's generated equals compares arrays by reference, so the columns are
        // compared element by element here instead.
        if (!columnModels.contentEquals(other.columnModels)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sportKey.hashCode()
        result += (channelIds?.hashCode() ?: 0)
        // contentHashCode matches the element-wise contentEquals check, so templates that compare
        // equal also hash equal.
        result = 31 * result + columnModels.contentHashCode()
        return result
    }
}
