/*
 * Binds "string" settings to a TextView and reports every text change through an ActionDelegate as
 * the whole current text. Each bind's watcher is kept in a view tag so that the next bind of the
 * same, possibly recycled, view can detach it.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.settings.Setting;

public class TextViewAdapterDelegate extends AbstractSettingAdapterDelegate<TextView, String> {

    public TextViewAdapterDelegate(Context context) {
        super(context);
    }

    @Override
    protected void onBindControl(ViewHolder<TextView> delegateViewHolder, Setting setting, String value, ActionDelegate actionDelegate) {
        // The layout id serves as the tag key; the instanceof check also covers the null tag on a
        // first bind.
        Object previous = delegateViewHolder.control.getTag(R.layout._settings_item_text);
        if (previous instanceof TextWatcher) {
            delegateViewHolder.control.removeTextChangedListener((TextWatcher) previous);
        }
        delegateViewHolder.control.setText(value);
        // The watcher from the previous bind is removed before the new one is added, and setText runs
        // before it so the initial value is not reported.
        ActionAdapter adapter = new ActionAdapter(actionDelegate);
        delegateViewHolder.control.addTextChangedListener(adapter);
        delegateViewHolder.control.setTag(R.layout._settings_item_text, adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout._settings_item_text;
    }

    @Override
    protected String getSupportedDatatype() {
        return "string";
    }

    /**
     * Each text change sends the full text, not the changed part.
     */
    static class ActionAdapter implements TextWatcher {

        ActionDelegate actionDelegate;

        ActionAdapter(ActionDelegate actionDelegate) {
            this.actionDelegate = actionDelegate;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // String.valueOf turns a null sequence into "null" rather than throwing.
            actionDelegate.onChanged(String.valueOf(s));
        }

        @Override
        public void afterTextChanged(Editable edit) {
        }
    }
}
