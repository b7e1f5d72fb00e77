/*
 * Holds the tuning values for shortcut management: the run interval, the minimum visit count and
 * age, and the maximum age of measurements. Only the measurement age can change after
 * construction.
 */
package ch.srf.android.shortcut;

public class GlobalConfig {

    /**
     * Milliseconds - Interval to manage shortcuts and measurements
     */
    private long manageInternalMillis;

    /**
     * Min visit count
     */
    private int minVisitCount;

    /**
     * Minimum age in milliseconds. The default config sets five days in production and zero
     * elsewhere.
     */
    private long minAgeMillis;

    /**
     * Max age of measurements
     */
    private int maxMeasurementAgeInMinutes;

    public GlobalConfig(long manageInternalMillis, int minVisitCount, long minAgeMillis, int maxMeasurementAgeInMinutes) {
        this.manageInternalMillis = manageInternalMillis;
        this.minVisitCount = minVisitCount;
        this.minAgeMillis = minAgeMillis;
        this.maxMeasurementAgeInMinutes = maxMeasurementAgeInMinutes;
    }

    public long getManageInternalMillis() {
        return manageInternalMillis;
    }

    public int getMinVisitCount() {
        return minVisitCount;
    }

    public long getMinAgeMillis() {
        return minAgeMillis;
    }

    public int getMaxMeasurementAgeInMinutes() {
        return maxMeasurementAgeInMinutes;
    }

    /**
     * ShortcutManager reads this value on every management run, so a change takes effect at the
     * next run without restarting the alarm.
     */
    public void setMaxMeasurementAgeInMinutes(int maxMeasurementAgeInMinutes) {
        this.maxMeasurementAgeInMinutes = maxMeasurementAgeInMinutes;
    }
}
