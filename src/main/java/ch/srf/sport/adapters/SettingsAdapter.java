/*
 * Builds the top-level settings list by registering three row delegates with the inherited
 * delegatesManager: a switch row, an editable text row and a nested list row. Each delegate gets
 * the processor returned by getSettingsDependencyProcessor() and the same callbacks map, so
 * touches on any row type reach the listeners passed in here.
 */
package ch.srf.sport.adapters;

import android.content.Context;

import ch.srf.sport.adapters.delegates.setting.RecyclerViewAdapterDelegate;
import ch.srf.sport.adapters.delegates.setting.SwitchCompatAdapterDelegate;
import ch.srf.sport.adapters.delegates.setting.TextViewAdapterDelegate;
import ch.srf.sport.settings.Setting;

import java.util.Map;

public class SettingsAdapter extends AbstractSettingsAdapter {

    public SettingsAdapter(Context context, Map<String, Setting.OnPropertyTouchedListener> callbacks) {
        delegatesManager.addDelegate(
                new SwitchCompatAdapterDelegate(context)
                        .withDependencyProcessor(getSettingsDependencyProcessor())
                        .withPropertyTouchedListeners(callbacks)
        );
        delegatesManager.addDelegate(
                new TextViewAdapterDelegate(context)
                        .withDependencyProcessor(getSettingsDependencyProcessor())
                        .withPropertyTouchedListeners(callbacks)
        );
        // Only this nested list delegate enables swipe to delete; the child adapter builds the
        // same kind of delegate without it.
        delegatesManager.addDelegate(
                new RecyclerViewAdapterDelegate(context)
                        .withSwipeToDelete(true)
                        .withDependencyProcessor(getSettingsDependencyProcessor())
                        .withPropertyTouchedListeners(callbacks)
        );
    }
}
