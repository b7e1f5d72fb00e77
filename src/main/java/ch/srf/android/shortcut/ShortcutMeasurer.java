/*
 * Records usage of shortcuts. measure asks each registered shortcut for a measurement, writes the
 * non-null ones to the database and remembers them under a key. measureOnLeave writes a LEAVE copy
 * of each remembered measurement and then forgets them. It is registered with the process
 * lifecycle, so when the app stops, LEAVE entries are written for the default key.
 */
package ch.srf.android.shortcut;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutMeasurer implements LifecycleObserver {


    /**
     * Maps a key to the measurements of its last enter event. The value is null once their LEAVE
     * entries have been written.
     */
    private Map<String, List<Measurement>> lastEnterEventMeasurements = new HashMap<>();
    private ShortcutManager manager;

    public ShortcutMeasurer(ShortcutManager manager) {
        this.manager = manager;

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void measure(MeasureEvent event, String lastEnterEventMeasurementKey) {
        List<Measurement> measurements = new ArrayList<>();

        for (Shortcut shortcut : this.manager.getShortcuts()) {
            Measurement m = shortcut.createMeasurement(event);
            if (m == null) {
                continue;
            }

            measurements.add(m);
            this.manager.getDb().measure(m);
        }

        // Replaces any earlier list under the same key. If no leave was measured in between, those
        // earlier entries get no LEAVE record.
        this.lastEnterEventMeasurements.put(lastEnterEventMeasurementKey, measurements);
    }

    public void measureOnLeave() {
        measureOnLeave(".measurements-default");
    }

    public void measureOnLeave(String key) {
        List<Measurement> measurement = this.lastEnterEventMeasurements.get(key);
        if (measurement == null || measurement.size() <= 0) {
            return;
        }

        for (Measurement m : measurement) {
            Measurement leaveMeasurement = new Measurement(m, Measurement.Type.LEAVE);
            this.manager.getDb().measure(leaveMeasurement);
        }

        // Setting the key to null makes a second leave call for the same key do nothing.
        this.lastEnterEventMeasurements.put(key, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Uses the default key ".measurements-default" only. Measurements stored under other keys
        // need an explicit measureOnLeave(key).
        measureOnLeave();
    }
}
