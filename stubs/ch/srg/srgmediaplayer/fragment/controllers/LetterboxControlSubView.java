// Stand-in for the maker's older player library (not served), written from its callers: a sub view of the letterbox controls, refreshed on state changes and periodically.
package ch.srg.srgmediaplayer.fragment.controllers;

public interface LetterboxControlSubView {
    void update();

    void updatePeriodic();
}
