/*
 * Serves feature toggle values as flows read from FeatureTogglesRepo, with defaults taken from
 * FeatureTogglesListConfig, and writes changed values back through the same repo. During
 * construction, each configured toggle that has an abTrackingLabel gets its own coroutine in the
 * application scope. Each of these coroutines records its toggle's latest value in a shared
 * concurrent map, keyed by label, and rebuilds abTestTracking from that map. featureToggleValues
 * merges the flows of all configured toggles into one map keyed by toggle id.
 */
package ch.srf.android.featureflags

import ch.srf.android.di.ApplicationScope
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FeatureToggleManagerImpl @Inject constructor(
    @ApplicationScope applicationScope: CoroutineScope,
    private val featureTogglesListConfig: FeatureTogglesListConfig,
    private val featureTogglesRepo: FeatureTogglesRepo,
) : FeatureToggleManager {

    final override var abTestTracking: String = ""
    final override val featureToggles: Map<String, FeatureToggleItem> = featureTogglesListConfig.featureToggles

    init {
        // listen for all a/b test related toggles and accumulate them
        val currentTrackedAbToggles = ConcurrentHashMap<String, String>()
        // Only toggles with a non-null abTrackingLabel start a collector. Others are skipped.
        featureTogglesListConfig.featureToggles.entries.mapNotNull { (key, value) ->
            value.abTrackingLabel?.let { abTrackingLabel ->
                when (value) {
                    is FeatureToggleItem.BinaryToggle -> {
                        applicationScope.launch {
                            getFeatureToggleValueBoolean(key).collectLatest { abToggleValue ->
                                currentTrackedAbToggles[abTrackingLabel] = abToggleValue.toString()
                                // Every emission rebuilds the string from all labels seen so far.
                                // A label whose flow has not emitted yet is absent.
                                setABTestTracking(currentTrackedAbToggles)
                            }
                        }
                    }

                    is FeatureToggleItem.SelectionToggle -> {
                        applicationScope.launch {
                            getFeatureToggleValueString(key).collectLatest { abToggleValue ->
                                currentTrackedAbToggles[abTrackingLabel] = abToggleValue.toString()
                                setABTestTracking(currentTrackedAbToggles)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setABTestTracking(featureToggleValues: Map<String, String>) {
        // Example: {exp=true, color=blue} gives "exp(true);color(blue)", and an empty map gives
        // "". The order follows the map's iteration order.
        abTestTracking = featureToggleValues.map { "${it.key}(${it.value})" }.joinToString(";")
    }

    /**
     * The default is the configured BinaryToggle's defaultValue. It is null when the id is unknown
     * or belongs to a SelectionToggle.
     */
    override fun getFeatureToggleValueBoolean(id: String) = featureTogglesRepo.getFeatureToggleValueBoolean(
        id = id,
        default = (featureTogglesListConfig.featureToggles[id] as? FeatureToggleItem.BinaryToggle)?.defaultValue,
    ).map { it.value }

    override fun getFeatureToggleValueString(id: String) = featureTogglesRepo.getFeatureToggleValueString(
        id = id,
        default = (featureTogglesListConfig.featureToggles[id] as? FeatureToggleItem.SelectionToggle)?.defaultValue,
    ).map { it.value }

    /**
     * Each access builds a new combined flow. combine emits only after every toggle flow has
     * emitted at least once.
     */
    override val featureToggleValues: Flow<Map<String, FeatureToggleValue>> get() = combine(
        featureTogglesListConfig.featureToggles.map { (key, value) ->
            when (value) {
                is FeatureToggleItem.BinaryToggle -> {
                    featureTogglesRepo.getFeatureToggleValueBoolean(key, value.defaultValue)
                }

                is FeatureToggleItem.SelectionToggle -> {
                    featureTogglesRepo.getFeatureToggleValueString(key, value.defaultValue)
                }
            }
        },
    ) {
        // If two values share an id, associateBy keeps the last one.
        it.associateBy { it.id }
    }

    /**
     * The value's runtime type selects which repo setter stores it.
     */
    override suspend fun updateFeatureToggle(item: FeatureToggleValue) = when (item) {
        is FeatureToggleValue.FeatureToggleStringValue -> featureTogglesRepo.setFeatureToggleValueString(item)
        is FeatureToggleValue.FeatureToggleBooleanValue -> featureTogglesRepo.setFeatureToggleValueBoolean(item)
    }
}
