package ch.srf.sport.more.featureflags;

import ch.srf.android.featureflags.FeatureToggleItem;
import ch.srf.android.featureflags.FeatureTogglesListConfig;
import ch.srf.android.featureflags.JiraTicket;
import ch.srf.sport.R;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt__MapsJVMKt;

/**
 * Lists the single feature toggle that this app exposes on the feature flags screen.
 */
public final class SportFeatureTogglesListConfig implements FeatureTogglesListConfig {

    public final Map featureToggles;

    @Inject
    public SportFeatureTogglesListConfig() {
        // The trailing 22 and null are the Kotlin default-argument bitmask and marker, so the
        // parameters whose bits are set take their defaults instead of the values passed.
        FeatureToggleItem.BinaryToggle binaryToggle = new FeatureToggleItem.BinaryToggle(Integer.valueOf(R.string.favorite_views), null, null, JiraTicket.constructor_impl("SRFSPORT-1727"), false, false, 22, null);
        // The map key favoriteViewsActive is the lookup name for this toggle, so renaming it
        // disconnects any stored or queried value.
        this.featureToggles = MapsKt__MapsJVMKt.mapOf(new Pair("favoriteViewsActive", binaryToggle));
    }

    @Override // ch.srf.android.featureflags.FeatureTogglesListConfig
    public final Map getFeatureToggles() {
        return this.featureToggles;
    }
}
