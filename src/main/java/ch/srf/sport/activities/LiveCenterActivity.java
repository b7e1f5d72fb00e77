/*
 * Opens the media player screen with the live centre delegate. A fragment attach listener writes
 * the delegate's class name into the player fragment's arguments before the base activity creates
 * its fragments. Subclasses can swap the delegate through getViewDelegateClass.
 */
package ch.srf.sport.activities;

import android.os.Bundle;

import ch.srf.android.media.activity.MediaPlayerActivity;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.sport.fragments.delegate.LiveCenterDelegate;

/**
 * The live centre of an event (OpenLiveCenter's extras): the media player whose view is drawn by
 * the LiveCenterDelegate (stream, now and next, live tabs).
 */
public class LiveCenterActivity extends MediaPlayerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The player fragment comes from the layout; it is told its view delegate and the intent's
        // extras (the delegate reads the event from its arguments) before its onCreate.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            // Arguments may not be set once the state is saved, so a fragment attached then keeps
            // its arguments unchanged.
            if (fragment instanceof MediaPlayerFragment && !fragmentManager.isStateSaved()) {
                // Arguments already present win. Otherwise the fragment gets a copy of the intent
                // extras, or an empty bundle when there are none.
                Bundle arguments = fragment.getArguments() != null ? fragment.getArguments()
                        : new Bundle(getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY);
                arguments.putString("ch.srf.android.media.VIEW_DELEGATE_CLASS", getViewDelegateClass().getName());
                fragment.setArguments(arguments);
            }
        });
        // Comes after the listener is added, so fragments attached during the base onCreate are
        // seen by it.
        super.onCreate(savedInstanceState);
    }

    protected Class<? extends LiveCenterDelegate> getViewDelegateClass() {
        return LiveCenterDelegate.class;
    }
}
