/*
 * Shortcut rule for results contests that is valid only when the base minimum-visit check passes
 * and a longest-visited measurement exists.
 */
package ch.srf.sport.shortcuts;

import ch.srf.android.shortcut.GlobalConfig;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.persistence.OrmDatabase;
import ch.srf.android.shortcut.rule.ExecutionResult;
import ch.srf.android.shortcut.rule.MinVisitRule;

public class ResultContestMinVisitRule extends MinVisitRule<Measurement> {
    public ResultContestMinVisitRule() {
        super(ContestContentDescription.CONTENT_TYPE);
    }

    @Override
    protected ExecutionResult<Measurement> onExecute(OrmDatabase db, GlobalConfig config, String keyword) {
        ExecutionResult<Measurement> result = super.onExecute(db, config, keyword);
        Measurement longestVisitedMeasurement = db.findLongestVisitedMeasurement(keyword);
        // The longest-visited measurement becomes the result data, and
        // ResultContestShortcut.createInfo reads it. A null measurement makes the result invalid.
        return new ExecutionResult<>(result.isValid() && longestVisitedMeasurement != null, longestVisitedMeasurement);
    }
}
