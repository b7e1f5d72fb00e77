/*
 * Takes the shared ConfigManager from the application and starts loading it for the current
 * environment. In the callback it hands the manager first to the hook, then to the view.
 */
package ch.srf.sport.activities.base;

import android.content.Context;

import ch.srf.android.core.util.Environment;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.config.ConfigManager;

/**
 * Loads the app configuration of the current environment for a screen and presents the screen
 * once the configuration is loaded and valid for it.
 */
public abstract class BasePresenter<M> {

    /** The screen a presenter presents. */
    public interface View {
        void onPresentView(ConfigManager configManager);
    }

    protected final Context context;

    protected BasePresenter(Context context) {
        this.context = context;
    }

    public void present(View view) {
        ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();
        configManager.loadConfiguration(Environment.get()).then(loaded -> {
            // Boolean.TRUE.equals treats a null result as not loaded. On failure or an invalid
            // configuration, the view is never presented.
            if (Boolean.TRUE.equals(loaded) && isValid(configManager)) {
                // Runs before onPresentView, so subclasses can prepare state that the view then
                // reads.
                onConfigurationLoaded(configManager);
                view.onPresentView(configManager);
            }
        });
    }

    protected boolean isValid(ConfigManager configManager) {
        return configManager != null;
    }

    protected void onConfigurationLoaded(ConfigManager configManager) {
    }
}
