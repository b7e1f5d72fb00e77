/*
 * Uses the mediarouter chooser dialog fragment, but the chooser dialog it creates is built with
 * the app's cast dialog theme instead of the default look.
 */
package ch.srf.android.media.fragment.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;

import ch.srf.android.R;

public class CastRouteChooserDialogFragment extends MediaRouteChooserDialogFragment {

    @Override
    public MediaRouteChooserDialog onCreateChooserDialog(Context context, Bundle savedInstanceState) {
        return new MediaRouteChooserDialog(context, R.style.SrfCastDialogTheme);
    }
}
