/*
 * Binds string settings exactly as TextViewAdapterDelegate does, but inflates the read-only text
 * layout.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.content.Context;

import ch.srf.sport.R;

public class TextViewReadOnlyAdapterDelegate extends TextViewAdapterDelegate {
    public TextViewReadOnlyAdapterDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout._settings_item_text_readonly;
    }
}
