/*
 * Builds an alert dialog from four string resource ids kept in the fragment arguments, while the
 * two click listeners live only in instance fields set by create. When the framework recreates the
 * fragment, it restores only the arguments, so the listeners are null and the buttons just close
 * the dialog.
 */
package ch.srf.android.component.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * This fragment shows a dialog for alerts.
 */
public class AlertDialogFragment extends DialogFragment {
    private DialogInterface.OnClickListener positiveClickConsumer = null;
    private DialogInterface.OnClickListener negativeClickConsumer = null;

    public static AlertDialogFragment create(int title, int body, int positive, int negative,
                                             DialogInterface.OnClickListener positiveClickListener,
                                             DialogInterface.OnClickListener negativeClickListener) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleText", title);
        bundle.putInt("bodyText", body);
        bundle.putInt("positiveButtonText", positive);
        bundle.putInt("negativeButtonText", negative);
        alertDialogFragment.setArguments(bundle);
        alertDialogFragment.negativeClickConsumer = negativeClickListener;
        alertDialogFragment.positiveClickConsumer = positiveClickListener;
        return alertDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle onSavedInstanceState) {
        // The arguments are always set by create; a fragment made another way has none and fails
        // here.
        int title = getArguments().getInt("titleText");
        int body = getArguments().getInt("bodyText");
        int positive = getArguments().getInt("positiveButtonText");
        int negative = getArguments().getInt("negativeButtonText");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A title id of 0 means no title; unlike the title, the body and button ids are used as
        // given and must name real string resources.
        if (title != 0)
            builder.setTitle(title);
        builder.setMessage(body);
        builder.setPositiveButton(positive, positiveClickConsumer);
        builder.setNegativeButton(negative, negativeClickConsumer);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
