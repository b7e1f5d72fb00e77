/*
 * Starts another SRF app described by an ExternalApp, using the launch intent that SrfApp resolves
 * for it.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ch.srf.android.eco.SrfApp;
import ch.srf.android.eco.entity.ExternalApp;

/** Opens any srf application from an external app. */
public class OpenSrfApp extends ActivityCommand
{
    private ExternalApp externalApp;

    public OpenSrfApp(ExternalApp externalApp)
    {
        this.externalApp = externalApp;
    }

    @Override
    protected boolean canLaunch(Context context)
    {
        // Refuses when no intent is resolved, which hands over to the alter chain.
        return SrfApp.forExternalApp(externalApp, context).getIntent() != null;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        SrfApp app = SrfApp.forExternalApp(externalApp, context);

        // The news app ids, prod or test and compared without case, get a fixed view intent
        // instead of the resolved one.
        if (externalApp.getPackageId().equalsIgnoreCase(SrfApp.NEWS.prod) ||
            externalApp.getPackageId().equalsIgnoreCase(SrfApp.NEWS.test)) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://topnews/"));
        } else {
            Intent intent = app.getIntent();
            // For other apps the ExternalApp scheme becomes the data of the resolved intent.
            intent.setData(Uri.parse(externalApp.getScheme()));
            return intent;
        }
    }

}
