/*
 * Opens a Uri with ACTION_VIEW, taking either a Uri or a URL converted through its string form.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.net.URL;

public class ViewCommand extends ActivityCommand
{
    private Uri uri;

    public ViewCommand(Uri uri)
    {
        this.uri = uri;
    }

    public ViewCommand(URL url)
    {
        this.uri = Uri.parse(url.toString());
    }

    @Override
    protected boolean canLaunch(Context context)
    {
        // from API 30 on the intent is not resolved beforehand
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        // Below that level, launch refuses when no activity resolves, which gives the alter chain
        // its turn; this check builds its own Intent, separate from the one launch builds.
        return buildIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }
}
