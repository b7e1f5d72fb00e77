/*
 * Opens the dialer prefilled with the given Uri through ACTION_DIAL; the user still confirms any
 * call.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Dial extends ActivityCommand
{
    private Uri uri;

    public Dial(Uri uri)
    {
        this.uri = uri;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        return new Intent(Intent.ACTION_DIAL, uri);
    }

}
