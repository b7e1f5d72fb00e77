/*
 * Prunes a push config down to the user's selections when constructed with selected set to true;
 * with false, the config comes back untouched. Selection is decided by
 * PushSettingsBuilder.isSelected against the config's incidents, for each competitor and for each
 * contest itself. The config and its contests are changed in place.
 */
package ch.srf.sport.rx.function;

import ch.srf.sport.model.push.PushCompetitor;
import ch.srf.sport.model.push.PushConfig;
import ch.srf.sport.model.push.PushContest;
import ch.srf.sport.util.PushSettingsBuilder;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FilterPushPair implements Function<PushConfig, PushConfig> {

    /**
     * Select rule behaviour: true: only selected items are used
     *                        false: use selected and non selected items
     */
    private boolean selected;

    public FilterPushPair(boolean selected) {
        this.selected = selected;
    }

    @Override
    public PushConfig apply(PushConfig pushConfig) {
        // Filter only selected items
        if (selected) {
            // The kept contests are collected in a new list that replaces the config's contests
            // after the loop.
            List<PushContest> pushContests = new ArrayList<>();
            for (PushContest pushContest: pushConfig.getContests()) {
                List<PushCompetitor> pushCompetitors = new ArrayList<>();
                for (PushCompetitor pushCompetitor: new ArrayList<>(pushContest.getCompetitors())) {
                    if (PushSettingsBuilder.isSelected(pushContest, pushCompetitor, pushConfig.getIncidents())) {
                        pushCompetitors.add(pushCompetitor);
                    }
                }
                // The trimmed competitor list is set before the contest-level check, so contests
                // that are then dropped have been trimmed too.
                pushContest.setCompetitors(pushCompetitors);

                // A contest is kept if any of its competitors is selected, or if the contest
                // itself is selected. For that second check the contest is passed as both
                // arguments.
                if (pushCompetitors.size() > 0 || PushSettingsBuilder.isSelected(pushContest, pushContest, pushConfig.getIncidents())) {
                    pushContests.add(pushContest);
                }
            }
            pushConfig.setContests(pushContests);
        }
        return pushConfig;
    }
}
