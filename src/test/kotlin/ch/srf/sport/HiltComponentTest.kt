/*
 * Builds the app's Hilt singleton component by hand through HiltComponents, under a plain
 * Application. It then asks Hilt's view model factory for FeatureFlagsViewModel in a real
 * ComponentActivity. Finally it checks that the view model received the very FeatureToggleManager
 * instance that the singleton component provides.
 */
package ch.srf.sport

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.featureflags.FeatureToggleManager
import ch.srf.sport.more.featureflags.FeatureFlagsViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's wiring: the singleton component is built as Hilt_HiltSportApplication builds it (no annotation
 * processing), and Hilt's view model factory builds a view model in a view model component below it, with
 * the component's singleton bindings. (HiltSportApplication's own onCreate needs FirebaseApp initialised
 * first, which Android's FirebaseInitProvider does and Robolectric does not.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HiltComponentTest {
    @Test
    fun `the component hands its singletons to a view model from Hilt's factory`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Android's runtime has a default handler: without one, Crashlytics' handler ends the JVM on a Firebase thread's exception
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // Creating HiltComponents initialises FirebaseApp when none exists, so it comes after the
        // handler above is in place.
        val hilt = HiltComponents(app)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view model lives in the activity's store and is built through a view model component
        // below the activity component.
        val viewModel = hilt.viewModel<FeatureFlagsViewModel>(activity)

        // assertSame rather than assertEquals: only one shared instance shows that the singleton
        // binding reaches the view model.
        assertSame(hilt.singleton.bindFeatureToggleManagerProvider.get() as FeatureToggleManager, viewModel.featureToggleManager)
    }
}
