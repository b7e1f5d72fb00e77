/*
 * Shows a popup menu anchored to a view, with one item per entry, each labelled from its
 * StringResource and running its Runnable when tapped.
 */
package ch.srf.android.core.util;

import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public class Popup {


    @SafeVarargs
    public static PopupMenu show(View view, Pair<StringResource, Runnable>... entries) {


        var popup = new PopupMenu(view.getContext(), view);

        // item ids are the indices into entries
        popup.setOnMenuItemClickListener(item -> {

            entries[item.getItemId()].second.run();

            return true;
        });

        // Ids count up from 0 in array order, matching the index lookup in the listener.
        int key = 0;

        for (var entry : entries) {

            popup.getMenu().add(Menu.NONE, key++, Menu.NONE, entry.first.compile(view.getContext()));
        }

        popup.show();

        return popup;
    }
}
