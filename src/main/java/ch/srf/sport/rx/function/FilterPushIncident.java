/*
 * Keeps only the push incidents whose validOn is non-null and non-empty. It puts a new filtered
 * list into the config and returns the same config object.
 */
package ch.srf.sport.rx.function;

import ch.srf.sport.model.push.PushConfig;
import ch.srf.sport.model.push.PushIncident;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FilterPushIncident implements Function<PushConfig, PushConfig> {

    @Override
    public PushConfig apply(PushConfig pushConfig) {
        List<PushIncident> incidents = new ArrayList<>();
        for (PushIncident pushIncident: pushConfig.getIncidents()) {
            if (pushIncident.getValidOn() != null && !pushIncident.getValidOn().isEmpty()) {
                incidents.add(pushIncident);
            }
        }
        pushConfig.setIncidents(incidents);
        return pushConfig;
    }
}
