/*
 * Decides for one shortcut, on each management run, whether it should be shown. It uses the
 * measurement database and the current config.
 */
package ch.srf.android.shortcut;

import ch.srf.android.shortcut.persistence.OrmDatabase;
import ch.srf.android.shortcut.rule.ExecutionResult;

public interface Rule<T> {
    ExecutionResult<T> execute(OrmDatabase db, GlobalConfig config);
}
