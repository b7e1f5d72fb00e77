package ch.srf.android.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import ch.srf.android.R;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.widget.service.WidgetLandingpageService;

import java.util.Objects;

public class WidgetLandingpageProvider extends AppWidgetProvider {

    /**
     * Cache per widget id so partial updates and full updates share one RemoteViews holding the
     * current visibility states; it lives only as long as this provider instance.
     */
    private final SparseArray<RemoteViews> widgetRemoteViews = new SparseArray<>();

    private PendingIntent createAppStartIntent(Context context) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sportapp://home"));
        return PendingIntent.getActivity(context, 0, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private PendingIntent createArticleClickIntent(Context context) {
        // tapping an article starts the app and leads to the details
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // On API 34 and up, the template's base intent has no target, so implicit-intent launching
        // must be allowed explicitly; below that only FLAG_UPDATE_CURRENT is combined with
        // mutable.
        final int mutable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mutable = PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT;
        } else {
            mutable = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Must be mutable because each row fills in its own deep link via setOnClickFillInIntent.
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, IntentUtil.combineWithMutable(mutable));
    }

    private PendingIntent createRefreshIntent(Context context, int appWidgetId) {
        final Intent intent = new Intent(Constants.Events.ACTION_UPDATE_COLLECTION);
        intent.setComponent(new ComponentName(context, WidgetLandingpageProvider.class));
        // Unique data plus the widget id as request code keeps each widget's refresh PendingIntent
        // distinct; with equal intents one would overwrite another.
        intent.setData(Uri.fromParts("content", String.valueOf(appWidgetId), null));
        return PendingIntent.getBroadcast(context, appWidgetId, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));

    }

    private RemoteViews getOrCreateWidgetRemoteViews(Context context, int appWidgetId) {
        if (widgetRemoteViews.get(appWidgetId) == null) {
            widgetRemoteViews.put(appWidgetId, initWidgetRV(context, appWidgetId));
        }
        return widgetRemoteViews.get(appWidgetId);
    }

    private RemoteViews initWidgetRV(Context context, int appWidgetId) {
        final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.srflib_widget_landingpage);

        // add app name
        rv.setTextViewText(R.id.widget_landingpage_header_heading, "Example App Home");
        rv.setImageViewResource(R.id.widget_landingpage_header_icon, context.getApplicationInfo().icon);

        // add refresh button
        rv.setOnClickPendingIntent(R.id.widget_landingpage_button_refresh, createRefreshIntent(context, appWidgetId));
        rv.setOnClickPendingIntent(R.id.widget_landingpage_error_button_refresh, createRefreshIntent(context, appWidgetId));

        // add more articles button
        rv.setOnClickPendingIntent(R.id.widget_landingpage_button_more_articles, createAppStartIntent(context));

        // add article click
        rv.setPendingIntentTemplate(R.id.widget_landingpage_listview, createArticleClickIntent(context));

        // Specify a remote adapter
        final Intent intent = new Intent(context, WidgetLandingpageService.class);
        // Add data to the intent, this ensures they intent is unique and therefore is not reused for other widgets
        intent.setData(Uri.fromParts("content", String.valueOf(appWidgetId), null));

        // set the RemoteViewsService that provides the factory
        rv.setRemoteAdapter(R.id.widget_landingpage_listview, intent);

        return rv;
    }

    /**
     * Partial update only touches the visibility change, leaving other widget state intact.
     */
    private void showView(Context context, boolean isVisible, int appWidgetId, int viewId) {
        // we apply the changes to the cached RemoteViews
        // a later complete update (e.g. after orientation change)
        // will return the RemoteViews with correct states
        final RemoteViews widgetRV = getOrCreateWidgetRemoteViews(context, appWidgetId);
        widgetRV.setViewVisibility(viewId, isVisible ? View.VISIBLE : View.GONE);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widgetRV);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        final WidgetLandingpageProvider.AppWidgetAlarm alarm = new WidgetLandingpageProvider.AppWidgetAlarm(context);
        alarm.stop();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.Events.ACTION_SHOW_PROGRESS.equals(intent.getAction())) {
            // Defaults to 0 if the extra is missing, which targets no real widget.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            boolean isShown = intent.getBooleanExtra(Constants.Params.IS_SHOWN, false);
            int viewId = intent.getIntExtra(Constants.Params.VIEW_ID, View.GONE);
            showView(context, isShown, appWidgetId, viewId);
        }

        // The data is "5" from a refresh button, the alarm passes its ids as an extra instead;
        // String.split drops a trailing empty entry, so "5,7," gives two ids.
        if (Constants.Events.ACTION_UPDATE_COLLECTION.equals(intent.getAction())
                && (intent.getData() != null || intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))) {
            // this listens to the alarm (see AppWidgetAlarm) update and the pending intent of the refresh button
            try {
                int[] widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                if (widgetIds == null) {
                    final String specificPart = intent.getData().getSchemeSpecificPart();
                    final String[] split = specificPart.split(",");
                    widgetIds = new int[split.length];
                    for (int i = 0; i < split.length; i++) {
                        widgetIds[i] = Integer.parseInt(split[i]);
                    }
                }

                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Triggers onDataSetChanged in each widget's factory, which reloads the articles.
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_landingpage_listview);
            } catch (NumberFormatException ex) {
                // can happen when no app widget with given id is installed on the home screen anymore
            }
        }
        // Always delegated so the framework still dispatches update, delete and disable callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int i : appWidgetIds) {
            final RemoteViews remoteView = getOrCreateWidgetRemoteViews(context, i);
            appWidgetManager.updateAppWidget(i, remoteView);
        }
        // Every update restarts the alarm; FLAG_CANCEL_CURRENT replaces the old pending intent
        // with one listing the current widget ids.
        final WidgetLandingpageProvider.AppWidgetAlarm alarm = new WidgetLandingpageProvider.AppWidgetAlarm(context);
        alarm.start();
    }

    /**
     * Schedules the periodic refresh of all landing page widgets.
     */
    public static class AppWidgetAlarm {
        private final Context context;

        public AppWidgetAlarm(Context context) {
            this.context = context;
        }

        private Intent createUpdateIntent(Context context) {
            final Intent intent = new Intent(context, WidgetLandingpageProvider.class);

            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The ids travel as an extra, not as data, so the intent stays equal for start and stop
            // whatever widgets exist; with no widgets placed the list is empty.
            final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetLandingpageProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            intent.setAction(Constants.Events.ACTION_UPDATE_COLLECTION);
            return intent;
        }

        public void start() {
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, createUpdateIntent(context), IntentUtil.combineWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // First broadcast fires immediately, then every 30 minutes; RTC does not wake the
            // device, so refreshes wait until it is awake.
            Objects.requireNonNull(alarmManager).setRepeating(
                    AlarmManager.RTC,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS * 30,
                    pendingIntent
            );
        }

        public void stop() {
            // The intent must equal the one used in start for cancel to match, so it is rebuilt
            // the same way.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, createUpdateIntent(context), IntentUtil.combineWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
            final AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Objects.requireNonNull(alarm).cancel(pendingIntent);
        }
    }
}
