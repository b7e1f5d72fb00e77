/*
 * Binds "boolean" settings to a SwitchCompat, using the primary or secondary switch layout. The
 * switch shows checked only when the value is true and notifications are enabled for the app.
 * Toggling reports the new state to the ActionDelegate. For a setting whose store is named as the
 * push store while notifications are off, the switch is forced off, a dialog offers to open the
 * push settings, and true is reported anyway.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.srf.android.component.fragment.AlertDialogFragment;
import ch.srf.android.core.activity.command.OpenPushSettings;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.R;
import ch.srf.sport.settings.Setting;

public class SwitchCompatAdapterDelegate extends AbstractSettingAdapterDelegate<SwitchCompat, Boolean> {

    private int layoutResId;

    public SwitchCompatAdapterDelegate(Context context) {
        this(context, true);
    }

    public SwitchCompatAdapterDelegate(Context context, boolean primarySwitch) {
        super(context);

        this.layoutResId = primarySwitch
                ? R.layout._settings_item_switch_primary
                : R.layout._settings_item_switch_secondary;
    }

    @Override
    protected int getLayout() {
        return this.layoutResId;
    }

    @Override
    protected void onBindControl(ViewHolder<SwitchCompat> delegateViewHolder, Setting setting, Boolean value, ActionDelegate actionDelegate) {
        // The listener is removed before setChecked, so binding a recycled view does not report
        // the stored value as a user change.
        delegateViewHolder.control.setOnCheckedChangeListener(null);
        // value is unboxed here, so a null Boolean would throw a NullPointerException.
        delegateViewHolder.control.setChecked(value && NotificationManagerCompat.from(context).areNotificationsEnabled());

        delegateViewHolder.control.setOnCheckedChangeListener((buttonView, isChecked) -> {
            final boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // The setting's store is dereferenced, so every bound setting needs one.
            final boolean isPushSetting = "ch.srf.sport.settings.PUSH".equals(setting.getStore().getName());

            if (isPushSetting && !areNotificationsEnabled) {
                // setChecked(false) runs this listener again at once with false; the tag check in
                // showPermissionDialog keeps the dialog from being added twice.
                buttonView.setChecked(false);

                showPermissionDialog(ContextUtil.getCurrentActivity(context));

                // The delegate receives true even though the switch now shows off.
                isChecked = true;
            }

            actionDelegate.onChanged(isChecked);
        });
    }

    /**
     * The current activity must be an AppCompatActivity, since the cast gives the support fragment
     * manager.
     */
    private void showPermissionDialog(Activity activity) {
        final AppCompatActivity compatActivity = ((AppCompatActivity) activity);
        final FragmentManager fragmentManager = compatActivity.getSupportFragmentManager();

        final String TAG = "ch.srf.sport.fragments.MISSING_PUSH_PERMISSION";

        @Nullable final Fragment alreadyShown = fragmentManager.findFragmentByTag(TAG);
        // A dialog already showing under this tag is left alone rather than stacked.
        if (alreadyShown != null) {
            return;
        }

        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.create(
                R.string.dialog_push_title,
                R.string.dialog_push_text,
                R.string.dialog_push_btn_right,
                R.string.dialog_push_btn_left,
                (@Nullable DialogInterface dialog, int which) -> {
                    // Opens the push settings with a bottom-to-top transition, then closes the
                    // dialog; the second listener only closes it.
                    new OpenPushSettings().bottomToTop().launch(activity);
                    dialog.dismiss();
                },
                (@Nullable DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                }
        );

        // showNow commits at once, so a later findFragmentByTag already sees this dialog.
        alertDialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    protected String getSupportedDatatype() {
        return "boolean";
    }
}
