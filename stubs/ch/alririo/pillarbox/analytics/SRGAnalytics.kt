// Stand-in for the maker's analytics library (not served): keeps the configuration, sends nothing.
package ch.alririo.pillarbox.analytics

import android.app.Application

enum class SourceKey {
    SRG_PROD,
    SRG_DEBUG,
}

data class AnalyticsConfig(
    val sourceKey: SourceKey,
    val appSiteName: String,
    val comscorePersistentLabels: Map<String, String> = emptyMap(),
    val commandersActPersistentLabels: Map<String, String> = emptyMap(),
)

object SRGAnalytics {
    var config: AnalyticsConfig? = null
        private set

    fun init(application: Application, config: AnalyticsConfig): SRGAnalytics = apply {
        this.config = config
    }
}
