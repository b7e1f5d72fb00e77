/*
 * Adapts java.util.Observer to typed updates: each notification argument is cast to a list of
 * external apps and passed to the subclass hook.
 */
package ch.srf.android.eco.observer;

import ch.srf.android.eco.entity.ExternalApp;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class AbstractExternalAppsObserver implements Observer {

    @Override
    public void update(Observable observable, Object items) {
        // The cast is unchecked, so an argument that is not a list fails here with
        // ClassCastException.
        updateExternalAppItems(observable, (List<ExternalApp>) items);
    }

    protected abstract void updateExternalAppItems(Observable observable, List<ExternalApp> externalApps);

}
