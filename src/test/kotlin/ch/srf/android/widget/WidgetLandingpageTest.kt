/*
 * Drives the landing-page widget provider through one update broadcast for widget id 7 and checks
 * three results. It reads the header text of the RemoteViews that Robolectric's AppWidgetManager
 * shadow holds for that id. It checks a repeating alarm every thirty minutes whose PendingIntent
 * carries the collection-update action and the same id. It also checks the article titles that the
 * list's RemoteViewsFactory yields once its data changes. The StartedApp rule starts
 * StandInProcess and points Remote Config at its values for this test.
 */
package ch.srf.android.widget

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.text.format.DateUtils
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.R
import ch.srf.android.widget.service.WidgetLandingpageService
import ch.srf.sport.ProvidersBeforeOnCreate
import ch.srf.sport.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The landing-page widget, the manifest's receiver under the app's Application, started as a home
 * screen starts it: the update broadcast for a placed widget. Its articles come from the stand-in
 * server (server-data/aron/urn_srf_landingpage_718.json, reached through its relay).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProvidersBeforeOnCreate::class])
class WidgetLandingpageTest {
    @get:Rule
    val started = StartedApp()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun updateShowsTheWidgetSchedulesItsRefreshAndListsTheLandingPagesArticles() {
        val widgets = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, WidgetLandingpageProvider::class.java)
        // Binding id 7 to the provider lets the shadow keep the RemoteViews that the provider
        // pushes for that id; getViewFor(7) below reads them back.
        shadowOf(widgets).bindAppWidgetId(7, provider)

        // The broadcast is addressed to the provider component explicitly and carries the ids
        // array that tells the provider which widgets to update.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        // Runs the broadcast's delivery, and any work it posts to the main looper, before the
        // assertions read its results.
        ShadowLooper.idleMainLooper()

        val view = shadowOf(widgets).getViewFor(7)
        assertEquals("Example App Home", view.findViewById<TextView>(R.id.widget_landingpage_header_heading)!!.text.toString())
        // peekNextScheduledAlarm looks at the next alarm without removing it; the !! fails the
        // test if the update scheduled none.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // 30 × 60,000 ms gives 1,800,000 ms between refreshes.
        assertEquals(DateUtils.MINUTE_IN_MILLIS * 30, alarm.intervalMs)
        @Suppress("DEPRECATION") // the alarm's PendingIntent has no getter
        val refresh = shadowOf(alarm.operation).savedIntent
        assertEquals(Constants.Events.ACTION_UPDATE_COLLECTION, refresh.action)
        // The refresh targets exactly the one bound widget: the ids are [7] and nothing more.
        assertEquals(listOf(7), refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList())

        // the home screen binds the list's service with the adapter intent of the widget's list
        val list = view.findViewById<ListView>(R.id.widget_landingpage_listview)!!
        // RemoteViews has no public getter for the adapter's service intent, so the test calls
        // getRemoteViewsServiceIntent by reflection on the adapter that applying the views set on
        // the list.
        val bind = list.adapter.javaClass.getMethod("getRemoteViewsServiceIntent").invoke(list.adapter) as Intent
        // Builds and creates the service under Robolectric, then asks it for the factory of that
        // same intent, as the home screen's bind would.
        val factory = Robolectric.buildService(WidgetLandingpageService::class.java, bind).create().get().onGetViewFactory(bind)
        factory.onCreate()
        assertEquals(0, factory.count) // the articles come with the first data change
        // The factory supplies a non-null loading view for the host to show while its count is
        // still 0.
        assertNotNull(factory.loadingView)
        // onDataSetChanged is where the articles arrive; count goes from 0 to the three titles
        // asserted below.
        factory.onDataSetChanged()
        // Each row's RemoteViews is applied with the list as its parent so that it inflates, and
        // then the title's TextView can be read.
        val titles = (0 until factory.count).map {
            factory.getViewAt(it).apply(app, list).findViewById<TextView>(R.id.srflib_article_teaser_s_title)!!.text.toString()
        }
        assertEquals(listOf("FC Alpha gewinnt gegen FC Gamma", "HC Ost und HC West im Spitzenkampf", "Zweiter Satz nach Tiebreak"), titles)
    }
}
