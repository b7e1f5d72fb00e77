/*
 * Gives each list adapter request a new factory, passing the intent whose data carries the widget
 * id.
 */
package ch.srf.android.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetLandingpageService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetLandingpageRemoteViewsFactory(getApplicationContext(), intent);
    }
}
