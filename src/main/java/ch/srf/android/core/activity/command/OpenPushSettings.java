/*
 * Builds the intent for the platform's app notification settings screen, naming this app's package
 * in EXTRA_APP_PACKAGE so the screen opens for this app.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's notification settings of this app.
 */
public class OpenPushSettings extends ActivityCommand
{
    @Override
    protected Intent buildIntent(Context context)
    {
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
    }
}
