/*
 * Process-wide singleton that keeps the registered shortcuts and republishes them as dynamic
 * launcher shortcuts on a repeating alarm. The constructor probes the measurement DAO, hooks a
 * ShortcutMeasurer into analytics as a tracker, applies DefaultConfig (which starts the alarm) and
 * registers the alarm receiver. Each alarm broadcast runs manageShortcuts in an async task. That
 * run prunes old measurements and executes every shortcut's rule. Valid results are published,
 * invalid ones are removed, and static shortcuts that a valid dynamic one replaces are removed
 * too. If the DAO probe fails, only StaticShortcut instances are accepted.
 */
package ch.srf.android.shortcut;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import ch.srf.android.Srf;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.impl.StaticShortcut;
import ch.srf.android.shortcut.persistence.OrmDatabase;
import ch.srf.android.shortcut.rule.ExecutionResult;
import ch.srf.android.shortcut.tracker.ShortcutTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ShortcutManager {

    private GlobalConfig config;
    /**
     * A synchronized list. manageShortcuts holds its lock for the whole rule loop, as iterating
     * such a list requires.
     */
    private final List<Shortcut<?>> shortcuts = Collections.synchronizedList(new ArrayList<>());
    private static ShortcutManager instance;

    private final ShortcutMeasurer measurer;
    private final OrmDatabase db;
    private final AlarmBroadcastReceiver alarmBroadcastReceiver;

    private ShortcutAlarm shortcutAlarm;

    /**
     * Turned off when the DAO probe fails. addShortcuts then keeps only static shortcuts.
     */
    private boolean isDynamicShortcutsFeatureAvailable = true;

    public static ShortcutManager getInstance(final Context context) {
        return getInstance(context, new ContentDescriptionFactory(), new OrmDatabase());
    }

    /**
     * Double-checked creation. Only the first call's context, factory and database are used, and
     * arguments from later calls are ignored.
     */
    public static ShortcutManager getInstance(final Context context, ContentDescriptionFactory configuration, OrmDatabase db) {
        if (instance == null) {
            synchronized (ShortcutManager.class) {
                if (instance == null) {
                    instance = new ShortcutManager(context, db, configuration);
                }
            }
        }
        return instance;
    }

    private ShortcutManager(final Context context, OrmDatabase db, ContentDescriptionFactory configuration) {
        try {
            // A probe only. Any exception marks dynamic shortcuts as unavailable instead of
            // failing construction.
            db.testDao(Measurement.class);
        } catch (Exception exception) {
            LogHelper.log(ShortcutManager.class, LogHelper.ERROR, "Could not get DAO for dynamic shortcut measurements.");
            isDynamicShortcutsFeatureAvailable = false;
        }
        this.measurer = new ShortcutMeasurer(this);
        Srf.Configuration.getAnalyticsContext().setTracker("shortcutFramework", new ShortcutTracker(measurer, configuration));

        this.db = db;
        // The command defers manageShortcuts to an async task and returns null for the Void
        // result. Exceptions go through Functions.uncheckedException.
        this.alarmBroadcastReceiver = new AlarmBroadcastReceiver(() -> DeferFactory.getInstance().forAsyncTask(() -> {
            Functions.uncheckedException(() -> manageShortcuts(context));
            return null;
        }));

        // Must come before setEnabled, because setEnabled calls shortcutAlarm.start() and
        // setGlobalConfig is what creates shortcutAlarm.
        setGlobalConfig(new DefaultConfig());
        setEnabled(true);
    }

    /**
     * Sets the global configuration
     *
     * @param config The new configuration
     */
    public void setGlobalConfig(GlobalConfig config) {
        this.config = config;

        // A new alarm replaces the old one. createPendingIntent always builds the same request
        // code and action, so AlarmManager treats the new schedule as a replacement.
        shortcutAlarm = new ShortcutAlarm(config.getManageInternalMillis());
        shortcutAlarm.start();
    }

    /**
     * Gets the global configuration
     *
     * @return GlobalConfig
     */
    public GlobalConfig getGlobalConfig() {
        return config;
    }

    /**
     * Gets all shortcuts (dynamic and static)
     *
     * @return List of shortcuts
     */
    public List<Shortcut<?>> getShortcuts() {
        // Returns the live synchronized list, not a copy, so callers see later additions and
        // removals.
        return shortcuts;
    }

    private void manageShortcuts(Context context) {
        android.content.pm.ShortcutManager shortcutManager = Srf.Configuration.getApplication().getSystemService(android.content.pm.ShortcutManager.class);
        // Nothing is done while the system service is missing or the launcher is rate limiting
        // updates. The next alarm tries again.
        if (shortcutManager == null || shortcutManager.isRateLimitingActive()) {
            return;
        }

        // In production the default is 14 * 24 * 60 = 20160 minutes, which is 14 days.
        this.db.deleteOldMeasurements(getGlobalConfig().getMaxMeasurementAgeInMinutes());

        List<ShortcutInfo> shortcutInfos = new ArrayList<>();
        List<String> removeIds = new ArrayList<>();

        synchronized (this.shortcuts) {
            for (Shortcut<?> shortcut : this.shortcuts) {
                ExecutionResult<?> result = shortcut.getRule().execute(this.db, this.config);

                if (result.isValid()) {
                    // Raw cast, because a Shortcut<?> cannot accept an ExecutionResult<?>
                    // otherwise. The result came from that same shortcut's rule.
                    shortcutInfos.add(((Shortcut) shortcut).createInfo(result, context));

                    // A valid dynamic shortcut whose class equals a static shortcut's
                    // getReplacementClass queues that static shortcut's id for removal.
                    if (!(shortcut instanceof StaticShortcut)) {
                        for (StaticShortcut staticShortcut : getStaticShortcuts()) {
                            if (shortcut.getClass() == staticShortcut.getReplacementClass()) {
                                removeIds.add(staticShortcut.getId());
                            }
                        }
                    }
                } else {
                    removeIds.add(shortcut.getId());
                }
            }
        }

        // Infos whose id was queued for removal are dropped first, so a replaced static shortcut
        // is not published again in the same run. The ids are then removed from the system's
        // dynamic shortcuts.
        if (removeIds.size() > 0) {
            Iterator<ShortcutInfo> iterator = shortcutInfos.iterator();
            while (iterator.hasNext()) {
                ShortcutInfo shortcutInfo = iterator.next();
                if (removeIds.contains(shortcutInfo.getId())) {
                    iterator.remove();
                }
            }
            shortcutManager.removeDynamicShortcuts(removeIds);
        }

        if (shortcutInfos.size() > 0) {
            // Trims from the front. With a limit of 4 and 6 infos, the first two are dropped and
            // the last four, from later-registered shortcuts, are kept.
            while (shortcutInfos.size() > shortcutManager.getMaxShortcutCountPerActivity()) {
                shortcutInfos.remove(0);
            }

            // setDynamicShortcuts replaces the whole published set with this list.
            Functions.uncheckedException(() -> shortcutManager.setDynamicShortcuts(shortcutInfos));
        }
    }

    /**
     * Adds shortcuts to the shortcut manager
     *
     * @param shortcuts Shortcuts
     */
    public void addShortcuts(Shortcut<?>... shortcuts) {
        // The copy is required because the list from Arrays.asList is fixed-size and its iterator
        // cannot remove.
        List<Shortcut<?>> shortcutList = new ArrayList<>(Arrays.asList(shortcuts));

        if (!isDynamicShortcutsFeatureAvailable) {
            // If dynamic shortcuts are not available remove regular shortcuts
            for (Iterator<Shortcut<?>> iterator = shortcutList.iterator(); iterator.hasNext(); ) {
                if (!(iterator.next() instanceof StaticShortcut)) {
                    iterator.remove();
                }
            }
        }

        this.shortcuts.addAll(shortcutList);
    }

    /**
     * Remove shortcuts from the shortcuts manager
     *
     * @param shortcutIds Ids of shortcuts that should be removed.
     */
    public void removeShortcuts(String... shortcutIds) {
        for (Iterator<Shortcut<?>> iterator = shortcuts.iterator(); iterator.hasNext(); ) {
            final Shortcut<?> shortcut = iterator.next();
            // Matched by id. Every registered shortcut with a listed id is removed, including
            // duplicates.
            if (Arrays.stream(shortcutIds).parallel().anyMatch(shortcut.getId()::equals)) {
                iterator.remove();
            }
        }
    }

    /**
     * Starts or stops the shortcut manager.
     *
     * @param isEnabled Starts or stops
     */
    public void setEnabled(boolean isEnabled) {

        Context context = Srf.Configuration.getApplication();

        if (isEnabled) {
            IntentFilter intentFilter = new IntentFilter(ShortcutAlarm.INTENT_ACTION);
            // Registered as not exported, listening only for ShortcutAlarm.INTENT_ACTION. The
            // alarm is started again here.
            ContextCompat.registerReceiver(context, this.alarmBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            this.shortcutAlarm.start();
        } else {
            // Needs an earlier enable, because unregistering a receiver that is not registered
            // throws IllegalArgumentException.
            context.unregisterReceiver(this.alarmBroadcastReceiver);
            this.shortcutAlarm.stop();
        }
    }

    public OrmDatabase getDb() {
        return db;
    }

    public ShortcutMeasurer getMeasurer() {
        return measurer;
    }

    /**
     * Builds a new list on each call, in registration order.
     */
    public List<StaticShortcut> getStaticShortcuts() {
        List<StaticShortcut> statShortcuts = new ArrayList<>();
        for (Shortcut<?> shortcut : shortcuts) {
            if (shortcut instanceof StaticShortcut) {
                statShortcuts.add((StaticShortcut) shortcut);
            }
        }
        return statShortcuts;
    }

    private static class ShortcutAlarm {

        public static final String INTENT_ACTION = "ch.srf.android.shortcuts.MANAGE";

        long interval;

        ShortcutAlarm(long interval) {
            this.interval = interval;
        }

        public void start() {
            Context context = Srf.Configuration.getApplication();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Production uses an inexact repeating alarm, and other environments an exact one.
            // Both fire first right away on the RTC clock.
            if (Environment.get().isProduction()) {
                Objects.requireNonNull(alarmManager).setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), this.interval, createPendingIntent(context));
            } else {
                Objects.requireNonNull(alarmManager).setRepeating(AlarmManager.RTC, System.currentTimeMillis(), this.interval, createPendingIntent(context));
            }
        }

        public void stop() {
            Context context = Srf.Configuration.getApplication();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Objects.requireNonNull(alarmManager).cancel(createPendingIntent(context));
        }

        /**
         * start and stop build the same request code and intent, so stop cancels what start
         * scheduled.
         */
        private PendingIntent createPendingIntent(Context context) {
            return PendingIntent.getBroadcast(
                    context,
                    0,
                    new Intent(INTENT_ACTION),
                    IntentUtil.combineWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT)
            );
        }
    }

    private static class AlarmBroadcastReceiver extends BroadcastReceiver {

        Command command;

        AlarmBroadcastReceiver(Command command) {
            super();
            this.command = command;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ShortcutAlarm.INTENT_ACTION.equals(intent.getAction())) {
                // goAsync keeps the broadcast alive until the deferred management run completes,
                // and then finish() releases it.
                PendingResult pendingResult = goAsync();
                this.command.execute().then(o -> pendingResult.finish());
            }
        }

        interface Command {
            Defer<Void> execute();
        }
    }

    private static class DefaultConfig extends GlobalConfig {

        public DefaultConfig() {
            // Production uses a one-day interval, 10 visits, a five-day minimum age and a
            // 20160-minute measurement age. Other environments use 2000 ms, 1 visit, 0 ms and 2
            // minutes.
            super(
                    Environment.get().isProduction() ? DateUtils.DAY_IN_MILLIS : 2000,
                    Environment.get().isProduction() ? 10 : 1,
                    Environment.get().isProduction() ? DateUtils.DAY_IN_MILLIS * 5 : 0,
                    Environment.get().isProduction() ? 14 * 24 * 60 : 2
            );
        }
    }
}
