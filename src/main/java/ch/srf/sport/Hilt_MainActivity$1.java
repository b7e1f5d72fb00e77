/*
 * Context-available listener whose classId picks one of two jobs: with 0 it fills MainActivity's
 * fields from the singleton component, otherwise it installs the AppCompat view factory and hands
 * saved state to the delegate. Hilt_MainActivity registers it with 0 in its constructor, so
 * injection happens as soon as the activity's context becomes available.
 */
package ch.srf.sport;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ch.srf.android.tracking.service.TrackingService;
import ch.srf.android.webview.seo.SeoToAppLinkData;

import okhttp3.OkHttpClient;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
    // 0: inject MainActivity, otherwise: set up the AppCompat delegate
    public final int classId;
    public final ComponentActivity activity;

    public Hilt_MainActivity$1(ComponentActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch(this.classId) {
            case 0: {
                Hilt_MainActivity hiltActivity = (Hilt_MainActivity)this.activity;
                // The flag keeps a second dispatch from replacing fields that are already set.
                if(!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector)hiltActivity.generatedComponent();
                    MainActivity mainActivity = (MainActivity)hiltActivity;
                    // The activity component holds a reference to the singleton component, whose
                    // providers supply both fields below.
                    DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerHiltSportApplication_HiltComponents_SingletonC$ActivityCImpl)injector).singletonCImpl;
                    mainActivity.trackingService = (TrackingService)singletonCImpl.srfTrackingServiceProvider.get();
                    // The tracking service comes straight from its singleton provider, while a new
                    // SeoToAppLinkData is built on each injection around the client from the SEO
                    // OkHttpClient provider.
                    mainActivity.seoToAppLinkData = new SeoToAppLinkData((OkHttpClient)singletonCImpl.provideSeoOkHttpClientProvider.get());
                }

                break;
            }
            default: {
                AppCompatActivity appCompatActivity = (AppCompatActivity)this.activity;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // The view factory has to be installed before any layout is inflated, so that
                // AppCompat can substitute its own widget classes.
                delegate.installViewFactory();
                // Consumes the saved AppCompat state here so the registry does not keep it for
                // later readers, and hands it to the delegate.
                delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
            }
        }
    }
}
