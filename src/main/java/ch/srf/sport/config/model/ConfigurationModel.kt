/*
 * Holds the app configuration as read from JSON by Gson, whose SerializedName annotations map each
 * JSON key to a constructor property. Besides plain data, it offers a lookup of a sport template
 * by its key. It also overrides equals and hashCode because the generated versions would compare
 * the array properties by identity. The overrides compare array contents element by element
 * instead.
 */
package ch.srf.sport.config.model

import ch.srf.android.basic.Optional
import ch.srf.sport.model.UrlRewrite
import com.google.gson.annotations.SerializedName

data class ConfigurationModel(
    @SerializedName("baseUrlConfig") val baseUrlConfigModel: BaseUrlConfigModel,
    @SerializedName("urlConfig") val urlConfigModel: UrlConfigModel,
    @SerializedName("mainMenuItems") val mainMenuItemModels: Array<MainMenuItemModel>,
    @SerializedName("moreMenuItems") val moreMenuItemModels: Array<MainMenuItemModel>,
    @SerializedName("sportTemplates") val sportTemplateModels: Array<SportTemplateModel>,
    @SerializedName("liveStreamsTimeWindow") val liveStreamsTimeWindow: Int,
    @SerializedName("appUpdateAndroid") val appUpdateAndroidModel: AppUpdateAndroidModel,
    @SerializedName("urlRewrites") val urlRewrites: Array<UrlRewrite>?,
    @SerializedName("isLetterboxInStandaloneMode") val isLetterboxInStandaloneModeModel: IsLetterboxInStandaloneModeModel,
    @SerializedName("menuUrlMappings") val menuUrlMappings: List<MenuUrlMappingModel>?
) {
    
    /**
     * Filters the whole array and keeps the first match, so with duplicate keys the earliest
     * template wins; no match or an empty array gives an empty Optional.
     */
    fun findSportTemplate(sportKey: String): Optional<SportTemplateModel> = Optional.ofNullable(sportTemplateModels.filter { it.sportKey == sportKey }.firstOrNull())

    // Letterbox mode and menu URL mappings are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurationModel

        if (baseUrlConfigModel != other.baseUrlConfigModel) return false
        if (urlConfigModel != other.urlConfigModel) return false
        // contentEquals checks length and each element in order, so two arrays with equal items in
        // a different order are not equal.
        if (!mainMenuItemModels.contentEquals(other.mainMenuItemModels)) return false
        if (!moreMenuItemModels.contentEquals(other.moreMenuItemModels)) return false
        if (!sportTemplateModels.contentEquals(other.sportTemplateModels)) return false
        if (liveStreamsTimeWindow != other.liveStreamsTimeWindow) return false
        if (appUpdateAndroidModel != other.appUpdateAndroidModel) return false
        // For nullable arrays, two nulls count as equal, but null and an empty array do not.
        if (!urlRewrites.contentEquals(other.urlRewrites)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses exactly the fields compared in equals, so equal configurations always produce the
        // same hash.
        var result = baseUrlConfigModel.hashCode()
        result = 31 * result + urlConfigModel.hashCode()
        result = 31 * result + mainMenuItemModels.contentHashCode()
        result = 31 * result + moreMenuItemModels.contentHashCode()
        result = 31 * result + sportTemplateModels.contentHashCode()
        result = 31 * result + liveStreamsTimeWindow
        result = 31 * result + appUpdateAndroidModel.hashCode()
        // A null urlRewrites adds 0, which matches how equals treats two nulls.
        result = 31 * result + (urlRewrites?.contentHashCode() ?: 0)
        return result
    }
    
}
