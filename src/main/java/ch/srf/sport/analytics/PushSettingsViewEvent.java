/*
 * Builds a page-view event for a push settings screen. Its levels are the screen title followed by
 * each setting, from the outermost parent down to the given one. The Dto computes these levels
 * once at construction by walking the parent chain. onPrepare runs the parent preparation first
 * and then sets the stored levels.
 */
package ch.srf.sport.analytics;

import android.content.Context;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.event.app.AppPageEvent;
import ch.srf.android.analytics.event.app.AppPageViewEvent;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.settings.SettingResource;
import ch.srf.sport.settings.json.JsonValue;
import ch.srf.sport.settings.json.JsonValueItem;

import java.util.Stack;

public class PushSettingsViewEvent extends AppPageViewEvent<PushSettingsViewEvent.Dto> {

    public PushSettingsViewEvent(PushSettingsViewEvent.Dto dto) {
        super(dto);
    }

    @Override
    protected void onPrepare(AnalyticsContext analyticsContext) {
        super.onPrepare(analyticsContext);
        // Called after super.onPrepare, so the stored levels are the ones left in place.
        setLevels(getModel().levels);
    }

    public static class Dto extends AppPageEvent.Dto {
        String[] levels;

        /**
         * Without a setting the levels hold only the title.
         */
        public Dto(String title) {
            this(title, null, null);
        }

        public Dto(String title, Setting setting, Context context) {
            super(title, 1);
            this.levels = new String[]{title};
            if (setting == null) return;
            // Collect the setting chain so that levels run from the root down to this setting
            Stack<Setting> stack = new Stack<>();
            // The given setting is pushed first, so the root ends up on top; popping then appends
            // from the root down, e.g. chain Root > Sport > Team gives [title, Root, Sport, Team].
            do {
                stack.push(setting);
                setting = setting.getParent();
            } while (setting != null);
            while (!stack.empty()) {
                Setting item = stack.pop();
                // A null title from getTitleForItem is appended as is, since nothing here filters
                // it.
                levels = ArrayUtils.add(levels, getTitleForItem(item, context));
            }
        }

        /**
         * Prefers the resource label for the selected JSON item, then that item's name, then the
         * raw selected value; a setting without a JSON value uses the resource label alone.
         */
        private String getTitleForItem(Setting item, Context context) {
            SettingResource resource = new SettingResource(item).in(context);
            JsonValue jsonValue = item.getJsonValue();
            String itemTitle = null;
            if (jsonValue != null) {
                JsonValueItem jsonValueItem = jsonValue.findSelectedItem();
                resource.withItem(jsonValueItem);
                itemTitle = resource.getLabel();
                if (itemTitle == null && jsonValueItem != null) {
                    itemTitle = jsonValueItem.getName();
                }
                if (itemTitle == null) {
                    itemTitle = jsonValue.getSelected();
                }
            } else {
                itemTitle = resource.getLabel();
            }
            return itemTitle;
        }
    }
}
