// Stand-in for the maker's older player library (not served), written from its callers: Dagger module that gives the application, its context and version.
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class IlAppModule {
    /** The application's version name, as the integration layer client reports it. */
    public static class ApplicationVersion {
        public final String value;

        public ApplicationVersion(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private final Application application;

    public IlAppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application;
    }

    public ApplicationVersion provideApplicationVersion() {
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return new ApplicationVersion(name != null ? name : "");
        } catch (PackageManager.NameNotFoundException e) {
            return new ApplicationVersion("");
        }
    }
}
