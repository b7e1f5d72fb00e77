package ch.srf.sport.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.Srf
import ch.srf.android.component.activity.PopupActivity
import ch.srf.android.component.activity.command.OpenPictureDetails
import ch.srf.android.component.entity.Gallery
import ch.srf.android.component.fragment.PictureDetailsPagerFragment
import ch.srf.android.deeplink.activity.RouterActivity
import ch.srf.android.media.StandInProcess
import ch.srf.android.media.activity.MediaPlayerActivity
import ch.srf.android.media.activity.command.OpenMediaPlayer
import ch.srf.android.media.util.Urn
import ch.srf.sport.OlderHostApplication
import ch.srf.sport.SrfSportApplication
import ch.srf.sport.activities.command.OpenLiveCenter
import ch.srf.sport.activities.command.OpenMultiAngle
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older version's Activities, as the manifest declares them, start under their own
 * Application from the intent that the app's commands build for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderHostApplication::class)
class OlderActivitiesStartTest {

    private val app: SrfSportApplication = ApplicationProvider.getApplicationContext()

    @After
    fun stopSessions() {
        OlderHostApplication.stopSessions()
    }

    private fun declared(): List<String> =
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
            .map { it.name }
            .filter { it.startsWith("ch.srf.sport.activities.") || it.startsWith("ch.srf.android.") }

    private fun intentFor(name: String): Intent = when (name) {
        PopupActivity::class.java.name -> OpenPictureDetails()
            .withGallery(Gson().fromJson("""{"galleryId":"g","currentIndex":0,"entries":[{"url":"https://${StandInProcess.host}/media/image.png","index":0,"title":"Bild"}]}""", Gallery::class.java))
            .toIntent(app)
        RouterActivity::class.java.name -> Intent(Intent.ACTION_VIEW, Uri.parse(Srf.Configuration.getDeepLinkSchema().second + "://home"))
            .setComponent(ComponentName(app, name))
        MediaPlayerActivity::class.java.name -> OpenMediaPlayer(Urn.parse("urn:srf:video:1"), false).toIntent(app)
        LiveCenterActivity::class.java.name -> OpenLiveCenter("e1", "c1", "live", "football").toIntent(app)
        MultiAngleActivity::class.java.name -> OpenMultiAngle("e1", "c1", "live", "football").toIntent(app)
        else -> Intent().setComponent(ComponentName(app, name))
    }

    @Test
    fun eachOlderActivityStartsFromItsIntent() {
        val names = declared()
        assertTrue(names.toString(), names.size >= 8)
        for (name in names - PopupActivity::class.java.name) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<out Activity>
            val controller = Robolectric.buildActivity(type, intentFor(name)).setup()
            val activity = controller.get()
            // started: resumed, or done at once by design (the routers hand on and finish)
            assertTrue(name, activity.isFinishing ||
                (activity as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun popupActivityShowsThePictureViewerOfTheGalleryInItsIntent() {
        val intent = intentFor(PopupActivity::class.java.name)
        val popup = Robolectric.buildActivity(PopupActivity::class.java, intent).setup().get()

        val pager = popup.supportFragmentManager.fragments.filterIsInstance<PictureDetailsPagerFragment>().single()
        assertTrue(pager.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }
}
