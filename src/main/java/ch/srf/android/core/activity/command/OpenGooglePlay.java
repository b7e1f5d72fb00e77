/*
 * Opens the Play Store details page for a package id by putting the id into a market URI with
 * MessageFormat.
 */
package ch.srf.android.core.activity.command;

import android.net.Uri;

import java.text.MessageFormat;

public class OpenGooglePlay extends ViewCommand
{
    private static final String URI_PATTERN = "market://details?id={0}";

    public OpenGooglePlay(String id)
    {
        super(Uri.parse(MessageFormat.format(URI_PATTERN, id)));
    }

}
