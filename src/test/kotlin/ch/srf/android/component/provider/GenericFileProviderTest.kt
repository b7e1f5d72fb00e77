/*
 * Checks that a MediaCapture image intent carries a content URI served by GenericFileProvider. It
 * also checks that querying that URI before the camera writes anything returns a display name and
 * a size of zero. The provider is registered with Robolectric before the capture is built, and
 * OlderHostApplication.stopSessions runs after each test.
 */
package ch.srf.android.component.provider

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import ch.srf.android.component.util.MediaCapture
import ch.srf.sport.OlderHostApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The file provider, started as Android starts the manifest's provider, hands the camera the capture file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderHostApplication::class)
class GenericFileProviderTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun stopSessions() {
        OlderHostApplication.stopSessions()
    }

    @Test
    fun cameraGetsTheCaptureFileThroughTheProviderUri() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // as on most devices: the capture goes to the external files
        Robolectric.setupContentProvider(GenericFileProvider::class.java) // as the manifest declares it
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val capture = MediaCapture(activity, MediaCapture.MediaType.IMAGE)

        // attach puts the provider URI into EXTRA_OUTPUT of the given intent; !! fails the test
        // when no URI was attached.
        val output = capture.attach(Intent(MediaStore.ACTION_IMAGE_CAPTURE)).getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!

        // what the camera app sees of the uri before it writes the picture
        activity.contentResolver.query(output, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The name has the shape IMG_, eight digits, underscore, six digits, underscore, a
            // number, then .jpg.
            assertTrue(it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)).matches(Regex("IMG_\\d{8}_\\d{6}_\\d+\\.jpg")))
            // The size is 0 because nothing has been written to the capture file yet.
            assertEquals(0L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }
}
