/*
 * Hosts the main fragment container. Once the presenter has loaded a valid configuration,
 * onPresentView checks push consent and opens the first main menu item if the container is still
 * empty. The AppController tracks the current fragment, and onStart and onStop mark that fragment
 * as current or not. Back presses hide the keyboard and finish the activity when only one back
 * stack entry is left. Deep-link routing receives the intent on resume and on new intents, and
 * onStop saves whether an app process is in the foreground.
 */
package ch.srf.sport.activities.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import ch.srf.android.basic.Consumer;
import ch.srf.android.deeplink.util.Routing;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.activities.base.BaseActivity;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.fragments.AbstractFragment;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.util.KeyboardUtil;
import ch.srf.sport.util.PushSettingsBuilder;

import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter, Object> {

    /**
     * Created in the constructor from getSupportFragmentManager, so it already exists when
     * onCreate and the presenter callbacks run.
     */
    private final AppController appController;

    public MainActivity() {
        this.appController = new AppController(this, getSupportFragmentManager());
    }

    public AppController getAppController() {
        return appController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // content view is set before super.onCreate(...)
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Routing is told only when the container already holds a fragment. On a fresh start the
        // container stays empty until applyFirstMainMenuItem navigates.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            Routing.onStop(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onPostResume, a new intent goes to Routing no matter what the container holds.
        Routing.onStop(intent, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean backMenuConsumed = false;
        if (android.R.id.home == item.getItemId()) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
            backMenuConsumed = true;
        }
        // Home is consumed here, and every other item id falls through to super.
        return backMenuConsumed || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before super runs, so it is dismissed even when the back press
        // finishes the activity.
        KeyboardUtil.hideKeyboard(getWindow().getDecorView());
        super.onBackPressed();
    }

    @Override
    protected boolean onInterceptBackPress() {
        // With exactly one entry, the activity finishes with its exit transition instead of
        // popping the last screen. It returns true without calling the base handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finishAfterTransition(); // Back press finishes the activity
            return true;
        }

        return super.onInterceptBackPress();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The null check covers the case where no fragment has been made current yet.
        AbstractFragment fragment = getAppController().getCurrentFragment();
        if (fragment != null) {
            fragment.setCurrent(true, null);
        }
    }

    @Override
    protected void onStop() {
        //
        // Notify the current fragment that it is no more in foreground
        //
        {
            AbstractFragment fragment = getAppController().getCurrentFragment();
            if (fragment != null) {
                fragment.setCurrent(false, null);
            }
        }

        // Push related: store flag if App was in the foreground
        SrfSportApplication.getSportApi().getConfigManager().setWasAppInForeground(isAppOnForeground(this));

        super.onStop();
    }

    @Override
    protected MainPresenter onCreatePresenter(Context context) {
        // The activity passes itself as the context; MainPresenter later resolves it with
        // ContextUtil.requireActivity and casts it to AppCompatActivity.
        return new MainPresenter(this);
    }

    @Override
    public void onPresentView(ConfigManager configManager) {
        // Push consent is handled first, then navigation. The flag tells whether the container
        // already holds a fragment, for example one restored by the fragment manager after
        // recreation.
        checkPushPermission();
        applyFirstMainMenuItem(getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
    }

    /**
     * Home is the first main menu item. Both branches of ifPresent run the same consumer, and it
     * ignores its argument and uses the captured home. So whether the key is found has no effect:
     * only hasFragment decides whether to navigate.
     */
    private void applyFirstMainMenuItem(boolean hasFragment) {
        ch.srf.sport.model.MenuItem home = getHomeMenuItem();
        if (home != null) {
            Consumer<ch.srf.sport.model.MenuItem> selectDefaultOrFirstMenuItem = item -> {
                if (!hasFragment) {
                    // Opens home on its default or first column. The third argument is passed as
                    // null.
                    appController.navigateTo(home, home.findDefaultOrFirstColumn(), null);
                }
            };

            SrfSportApplication.getSportApi().getConfigManager().getMenuItem(home.getKey())
                .ifPresent(selectDefaultOrFirstMenuItem, () -> selectDefaultOrFirstMenuItem.accept(null));
        }
    }

    /**
     * Returns null for an empty list. MainPresenter.isValid already rejects a configuration with
     * no main menu items.
     */
    private ch.srf.sport.model.MenuItem getHomeMenuItem() {
        List<ch.srf.sport.model.MenuItem> mainMenuItems = SrfSportApplication.getSportApi().getConfigManager().getMainMenuItems();
        if (!mainMenuItems.isEmpty()) {
            return mainMenuItems.get(0);
        }
        return null;
    }

    private void checkPushPermission() {
        // A fresh Setting is built on every call, so its value comes either from the dialog
        // buttons or from load().
        Setting pushPermissionSetting = PushSettingsBuilder.buildSportPush();
        ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();

        // Either button marks push as configured, so the dialog only comes back if it was
        // dismissed without a button, for example by back or an outside tap on this cancelable
        // dialog.
        if (!configManager.isPushConfigured()) {
            // no push configured: show permission dialog
            new AlertDialog.Builder(this)
                .setMessage(R.string.push_permission_dialog)
                .setPositiveButton(R.string.push_permission_ok_btn, (dialog, which) -> {
                    // set and store value as true
                    pushPermissionSetting.setValue(true);
                    pushPermissionSetting.store();
                    pushPermissionSetting.getStore().persist();
                    configManager.setPushConfigured(true);
                })
                .setNegativeButton(R.string.push_permission_cancel_btn, (dialog, which) -> {
                    // set value as false
                    pushPermissionSetting.setValue(false);
                    pushPermissionSetting.getStore().persist();
                    configManager.setPushConfigured(true);
                })
                .create()
                .show();
        } else {
            // push already configured -> load the stored value
            pushPermissionSetting.load();
        }
        // show() does not block, so this line runs straight after the dialog opens and before any
        // button handler. In the unconfigured case it persists the state that exists before the
        // user answers.
        pushPermissionSetting.getStore().persist(true);
    }

    /**
     * Returns true if a process of this app is currently running in the foreground.
     */
    private boolean isAppOnForeground(Context context) {
        // A missing service or a null process list both count as not in the foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (null != appProcesses) {
                String packageName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // Only a process named exactly like the package counts. A separate process
                    // whose name adds a suffix to the package name does not.
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
