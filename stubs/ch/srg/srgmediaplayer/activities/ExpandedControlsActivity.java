// Stand-in for the maker's older player library (not served), written from its callers: the expanded Cast controls.
package ch.srg.srgmediaplayer.activities;

public class ExpandedControlsActivity extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity {
}
