/*
 * Assembles the sport app's Dagger components for Hilt without going through its Application.
 * FirebaseApp is initialised in init, and the property initialisers below then build the singleton
 * component over the given Application's context and an activity component over it. viewModel
 * pairs that activity component with Hilt's factory. Kotlin runs init and the property
 * initialisers in declaration order, so Firebase is ready when the components are built.
 */
package ch.srf.sport

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * The project's Hilt component without HiltSportApplication: the singleton component built as
 * Hilt_HiltSportApplication builds it (FirebaseApp initialised first, as Android's init provider does),
 * an activity component below it, and view models from Hilt's factory over that activity component.
 */
class HiltComponents(app: Application) {
    init {
        // Initialises only when no FirebaseApp exists yet, so several instances in one JVM do not
        // try to create a second default app.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("p").build())
        }
    }

    /**
     * The backticked names are nested classes of
     * DaggerHiltSportApplication_HiltComponents_SingletonC, reached by their binary names. The
     * cast to SingletonCImpl exposes its providers, such as bindFeatureToggleManagerProvider.
     */
    val singleton = `DaggerHiltSportApplication_HiltComponents_SingletonC$Builder`(0)
        .applicationContextModule(ApplicationContextModule(app)).build() as `DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl`

    /**
     * One activity-retained component feeds this one activity component, and every viewModel call
     * reuses both.
     */
    val activityComponent = `DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl`(
        singleton, `DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singleton),
    )

    /** The view model of type [T] in [activity]'s store, made by Hilt's factory. */
    inline fun <reified T : ViewModel> viewModel(activity: ComponentActivity): T {
        // The keys tell the factory which view model classes Hilt builds; any other class goes to
        // the activity's default factory.
        val factory = HiltViewModelFactory(activityComponent.viewModelKeys, activity.defaultViewModelProviderFactory, activityComponent.viewModelComponentBuilder)
        // The store is the activity's own, so a second call for the same T in that activity
        // returns the same instance.
        return ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[T::class.java]
    }
}
