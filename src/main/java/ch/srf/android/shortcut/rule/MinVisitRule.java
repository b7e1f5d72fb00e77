/*
 * Checks two conditions against the measurement database for one keyword, which is used as the
 * content type.
 */
package ch.srf.android.shortcut.rule;

import ch.srf.android.shortcut.GlobalConfig;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.persistence.OrmDatabase;

/**
 * Valid once content of the keyword's type was entered at least the configured number of times,
 * the first of those visits being at least the configured age.
 */
public class MinVisitRule<T> implements Rule<T> {

    private final String keyword;

    public MinVisitRule(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public ExecutionResult<T> execute(OrmDatabase db, GlobalConfig config) {
        // Passes the stored keyword on, so subclasses overriding onExecute get it as an argument.
        return onExecute(db, config, keyword);
    }

    protected ExecutionResult<T> onExecute(OrmDatabase db, GlobalConfig config, String keyword) {
        java.util.Date firstVisit = db.findFirstVisit(keyword);
        // No stored visit means not old enough. With a minimum age of 7 days, a first visit 8 days
        // ago passes.
        boolean oldEnough = firstVisit != null
                && firstVisit.getTime() <= System.currentTimeMillis() - config.getMinAgeMillis();
        // countVisits runs only once the age check has passed.
        return new ExecutionResult<>(oldEnough && db.countVisits(keyword) >= config.getMinVisitCount());
    }
}
