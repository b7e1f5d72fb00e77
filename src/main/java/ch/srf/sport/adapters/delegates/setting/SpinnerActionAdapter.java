/*
 * Forwards Spinner-style selection events to an ActionDelegate: the selected adapter item is
 * passed on unchanged, and losing the selection reports null.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.view.View;
import android.widget.AdapterView;

class SpinnerActionAdapter implements android.widget.AdapterView.OnItemSelectedListener {

    AbstractSettingAdapterDelegate.ActionDelegate actionDelegate;

    SpinnerActionAdapter(AbstractSettingAdapterDelegate.ActionDelegate actionDelegate) {
        this.actionDelegate = actionDelegate;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        actionDelegate.onChanged(adapterView.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        actionDelegate.onChanged(null);
    }
}
