/*
 * Presenter for MainActivity. A configuration is valid only when the base check passes and it has
 * at least one main menu item. Once it is loaded, the AppController for the context is bound to
 * the hosting activity.
 */
package ch.srf.sport.activities.main;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.activities.base.BasePresenter;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.MenuItem;

import java.util.List;

public class MainPresenter extends BasePresenter<Object> {

    public MainPresenter(Context context) {
        super(context);
    }

    @Override
    protected boolean isValid(ConfigManager configManager) {
        if (super.isValid(configManager)) {
            List<MenuItem> mainMenuItems = configManager.getMainMenuItems();
            // A null list and an empty list both make the configuration invalid.
            return mainMenuItems != null && !mainMenuItems.isEmpty();
        }
        return false;
    }

    @Override
    protected void onConfigurationLoaded(ConfigManager configManager) {
        super.onConfigurationLoaded(configManager);
        // MainActivity passes itself as the context, so requireActivity resolves to that activity
        // for the cast.
        AppController.of(context).bind(new AppController.Binder((AppCompatActivity) ContextUtil.requireActivity(context)));
    }
}
