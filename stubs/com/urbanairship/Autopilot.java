// Stand-in for the Airship SDK (not served): takes off with the Autopilot class that the manifest's
// meta-data com.urbanairship.autopilot names.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public abstract class Autopilot implements UAirship.OnReadyCallback {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public static synchronized void automaticTakeOff(Context context) {
        // When allowEarlyTakeOff gives false, no call here ever takes off, the later ones
        // included, whereas the Airship SDK then takes off at a later call instead.
        Application application = (Application) context.getApplicationContext();
        // once per application (a test's fresh application takes off anew)
        if (UAirship.isFlying() && UAirship.getApplicationContext() == application) {
            return;
        }
        String className;
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            className = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (className == null) {
            return;
        }
        Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create the Autopilot " + className, e);
        }
        if (autopilot.allowEarlyTakeOff(application)) {
            UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot);
        }
    }

    @Override
    public void onAirshipReady(UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public boolean allowEarlyTakeOff(Context context) {
        return true;
    }
}
