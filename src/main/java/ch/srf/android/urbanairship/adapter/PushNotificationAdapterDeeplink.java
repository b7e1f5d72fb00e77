/*
 * Opens the target of a tapped push. It reads the URI that IntentReceiver stored in the extras,
 * rebuilds it as a deeplink tagged with the "Push" module, and launches it. If the link points to
 * a known app that is not installed, it opens the link's "url" query parameter in a browser
 * instead. The boolean result reports whether something was launched.
 */
package ch.srf.android.urbanairship.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.activity.command.OpenBrowser;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.eco.SrfApp;
import ch.srf.android.urbanairship.PushNotificationListener;
import ch.srf.android.urbanairship.util.ConfigUtil;

/**
 * Handle push via deeplink.
 *
 */
public class PushNotificationAdapterDeeplink implements PushNotificationListener {

    @Override
    public final boolean onReceiveNotification(Context context, Bundle extras) {
        ConfigUtil.logPushExtras(extras);

        // IntentReceiver.onNotificationOpened fills this key from the first matching target-URI
        // resolver. When no resolver matched, the value is null and the method returns false
        // without launching anything.
        String deeplinkString = extras.getString("ch.srf.android.urbanairship.URI");
        if (deeplinkString != null) {
            // Modules are set before getUri is called, so the returned Uri is built from the
            // object after it has been marked as coming from a push.
            Uri deeplink = Functions.uncheckedException(()-> {
                Deeplink deeplinkObject = ch.srf.android.deeplink.util.Deeplink.toSchemaObject(deeplinkString, false, true);
                deeplinkObject.setModules(new String[]{"Push"});
                return deeplinkObject.getUri();
            });

            if (deeplink != null) {
                return onHandleUri(context, deeplink);
            }
            else {
                LogHelper.log(this, LogHelper.WARN, "Target URI for '" + deeplinkString + "'is unexpectedly NULL!");
            }
        }
        return false;
    }

    /**
     * Subclasses can override this to change the launch. The default view command is kept unless
     * the URI maps to a known app, no variant of that app is installed, and the link carries a
     * "url" query parameter.
     */
    protected boolean onHandleUri(Context context, Uri deeplink) {
        ActivityCommand command = new ViewCommand(deeplink);

        // handle deep links to apps that are not installed
        SrfApp app = SrfApp.forUri(deeplink.toString(), context);
        if (app != null) {
            // check whether app is missing
            if (!SrfApp.isAnyVariantInstalled(app, context)) {
                // if missing, look for url and use it as fallback
                final String url = deeplink.getQueryParameter("url");
                if (url != null) {
                    command = new OpenBrowser(url);
                }
            }
        }
        return command.launch(context);
    }
}
