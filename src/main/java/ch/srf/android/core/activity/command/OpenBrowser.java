/*
 * Opens a URL string with ACTION_VIEW, using ViewCommand's resolution check.
 */
package ch.srf.android.core.activity.command;

import android.net.Uri;

public class OpenBrowser extends ViewCommand
{
    public OpenBrowser(String url)
    {
        super(Uri.parse(url));
    }
}
