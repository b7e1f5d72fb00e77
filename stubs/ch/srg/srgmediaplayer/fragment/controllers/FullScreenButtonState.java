// Stand-in for the maker's older player library (not served), written from its callers: the full screen button state.
package ch.srg.srgmediaplayer.fragment.controllers;

public enum FullScreenButtonState {
    BUTTON_MAXIMIZE, BUTTON_MINIMIZE, BUTTON_ORIENTATION, HIDE
}
