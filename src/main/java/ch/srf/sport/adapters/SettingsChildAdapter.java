/*
 * Registers the row delegates for a nested settings list and differs from SettingsAdapter in three
 * ways. The switch delegate gets an extra false argument, text rows use the read-only delegate,
 * and the nested list delegate gets a decorator instead of swipe to delete. All three share the
 * dependency processor and the callbacks map.
 */
package ch.srf.sport.adapters;

import android.content.Context;
import android.graphics.Rect;

import ch.srf.sport.adapters.delegates.setting.RecyclerViewAdapterDelegate;
import ch.srf.sport.adapters.delegates.setting.SwitchCompatAdapterDelegate;
import ch.srf.sport.adapters.delegates.setting.TextViewReadOnlyAdapterDelegate;
import ch.srf.sport.settings.Setting;

import java.util.Map;

public class SettingsChildAdapter extends AbstractSettingsAdapter {

    public SettingsChildAdapter(Context context, Map<String, Setting.OnPropertyTouchedListener> callbacks) {
        delegatesManager
                .addDelegate(
                        new SwitchCompatAdapterDelegate(context, false)
                                .withDependencyProcessor(getSettingsDependencyProcessor())
                                .withPropertyTouchedListeners(callbacks)
                );
        delegatesManager
                .addDelegate(
                        new TextViewReadOnlyAdapterDelegate(context)
                                .withDependencyProcessor(getSettingsDependencyProcessor())
                                .withPropertyTouchedListeners(callbacks)
                );
        delegatesManager
                .addDelegate(
                        new RecyclerViewAdapterDelegate(context)
                                .withDecorator((column, parent) -> new Rect())
                                .withDependencyProcessor(getSettingsDependencyProcessor())
                                .withPropertyTouchedListeners(callbacks)
                );
    }
}
