/*
 * Click listener for list controls. It writes the clicked item's key into the shared JSON model as
 * the selected value. It then reports the whole model, serialized to a string, to the action
 * delegate, which stores it.
 */
package ch.srf.sport.adapters.delegates.setting;

import android.view.View;
import android.widget.AdapterView;

import ch.srf.sport.settings.json.JsonValue;

class ActionAdapter implements AdapterView.OnItemClickListener {

    AbstractSettingAdapterDelegate.ActionDelegate actionDelegate;

    private JsonValue model;

    ActionAdapter(AbstractSettingAdapterDelegate.ActionDelegate actionDelegate, JsonValue model) {

        this.actionDelegate = actionDelegate;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter must hold Item objects, as SimpleListAdapter does.
        AbstractListAdapterDelegate.Item item = (AbstractListAdapterDelegate.Item) adapterView.getItemAtPosition(position);
        model.setSelected(item.value);
        actionDelegate.onChanged(model.toString());
    }
}
