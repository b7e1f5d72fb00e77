/*
 * Uses the mediarouter controller dialog fragment, but the controller dialog it returns is built
 * with the same cast dialog theme as the route chooser, so both cast dialogs look alike.
 */
package ch.srf.android.media.fragment.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

import ch.srf.android.R;

public class CastRouteControllerDialogFragment extends MediaRouteControllerDialogFragment {

    /**
     * Creates the controller dialog with the cast dialog theme.
     */
    @Override
    public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
        return new MediaRouteControllerDialog(context, R.style.SrfCastDialogTheme);
    }
}
