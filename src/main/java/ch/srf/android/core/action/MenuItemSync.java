/*
 * Sets each menu item's visibility from the ActionManager: an item shows only when an action is
 * registered under its id, that action reports visible and the optional Eval filter accepts it.
 * Items without an action are hidden and logged.
 */
package ch.srf.android.core.action;

import android.view.Menu;
import android.view.MenuItem;

import ch.srf.android.core.helper.LogHelper;

/**
 * Updates menu from action instances.
 */
public class MenuItemSync {

    public interface Eval {
        boolean eval(MenuItem item);
    }

	private ActionManager actionManager;
    private Eval eval;

	public MenuItemSync(ActionManager actionManager, Eval eval) {
		this.eval = eval;
		this.actionManager = actionManager;
	}
	
    /**
     * Finds all menu items and update visibility according to action.
     */
    public void sync(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            if (actionManager.hasAction(item.getItemId())) {
                item.setVisible(actionManager.getAction(item.getItemId()).isVisible() && eval(item));
            }
            else {                
                item.setVisible(false);
                LogHelper.log(this, LogHelper.INFO, "no action found for menu item: {0}", item);
            }

        }
    }

    private boolean eval(MenuItem item) {
        // A null Eval accepts every item, so only the action's own visibility counts.
        return eval == null || eval.eval(item);
    }

}
