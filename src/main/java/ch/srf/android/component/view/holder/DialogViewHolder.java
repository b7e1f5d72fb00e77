/*
 * Finds the message text and up to two buttons in an inflated dialog view once, at construction,
 * and exposes them as public fields. The first button comes from a compile-time id. The second
 * comes from a lookup by name that may find nothing. The message comes from a depth-first search.
 */
package ch.srf.android.component.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ch.srf.android.R;

/**
 * The message dialog shown over a web view (offline, error): its message and buttons.
 */
public class DialogViewHolder extends AbstractViewHolder {

    public TextView dialogMessage;
    public Button dialogButton1;
    public Button dialogButton2;

    public DialogViewHolder(View itemView) {
        super(itemView);
        this.dialogButton1 = itemView.findViewById(R.id.srflib_dialog_btn_1);
        // The id is looked up by name at run time. getIdentifier returns 0 when no such id exists,
        // dialogButton2 then stays null, and users must check for that.
        int button2 = itemView.getResources().getIdentifier("srflib_dialog_btn_2", "id", itemView.getContext().getPackageName());
        this.dialogButton2 = button2 != 0 ? itemView.findViewById(button2) : null;
        this.dialogMessage = findMessage(itemView);
    }

    /** The dialog's text: its first text view that is not a button. */
    private static TextView findMessage(View view) {
        // Button extends TextView, so buttons are excluded explicitly.
        if (view instanceof TextView && !(view instanceof Button)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth-first in child order. For a group holding a Button and then a layout
            // with a TextView, the nested text view is found; a tree with no plain text view gives
            // null.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
