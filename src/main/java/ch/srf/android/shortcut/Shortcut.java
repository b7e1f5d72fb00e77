/*
 * Describes one shortcut: a stable id, a rule that decides if it is shown, how to turn a valid
 * rule result into a ShortcutInfo, and how usage events become measurements.
 */
package ch.srf.android.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.android.shortcut.rule.ExecutionResult;

public interface Shortcut<T> {
    String getId();
    Rule<T> getRule();
    ShortcutInfo createInfo(ExecutionResult<T> executionResult, Context context);

    /**
     * Returning null means the event is not recorded for this shortcut, because ShortcutMeasurer
     * skips null measurements.
     */
    Measurement createMeasurement(MeasureEvent measureEvent);
}
