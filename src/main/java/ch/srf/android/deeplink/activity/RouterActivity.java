/*
 * Receives a deeplink intent, passes its data URI to the configured deeplink router, and closes
 * itself once routing settles. onCreate routes the intent that launched the activity, and
 * onNewIntent routes later intents delivered to the same instance. onStart registers this activity
 * as the current context with the application when the application is a BeanContextProvider, and
 * does so before the superclass start runs. A failed route shows a toast and finishes after a
 * delay, an unmatched link shows a different toast and finishes at once, and a matched link
 * finishes quietly.
 */
package ch.srf.android.deeplink.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.bean.intf.BeanContextProvider;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.util.Toaster;

/**
 * Router Activity handles deeplink routes.
 */
public class RouterActivity extends SrfActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doRoute(getIntent().getData());
    }

    @Override
    protected void onStart() {
        if (getApplication() instanceof BeanContextProvider) {
            ((BeanContextProvider) getApplication()).setCurrentContext(this);
        }
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        doRoute(intent.getData());
    }

    /**
     * Parse the deeplink url and do routing.
     */
    private void doRoute(Uri url) {
        if (url != null) {
            Srf.Configuration.getDeeplinkRouter().doRoute(url, this).then(
                    result -> {
                        if (!result.isSuccess()) {
                            new Toaster(this).show(R.string.error_route_general, url);
                            // Finishing is deferred through a 1000L timeout so the activity stays
                            // alive briefly after the error toast is shown.
                            DeferFactory.getInstance().timeout(1000L).then(
                                    message -> finish()
                            );
                        } else if (result.getRouteMatch() == null) {
                            // Router resolves a successful Result with no match when the URL did
                            // not parse or no route matched and a fallback intent was started.
                            new Toaster(this).show(R.string.error_route_no_match, url);
                            finish();
                        } else {
                            finish();
                        }
                    }
            );
        } else {
            // An intent without data has nothing to route, so the activity closes immediately.
            finish();
        }
    }

}
