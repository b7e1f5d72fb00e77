/*
 * Maps a Serializable Mode choice onto a TabLayout tab mode.
 */
package ch.srf.sport.util;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;

public class TabDecorator implements Serializable {

    public enum Mode {
        MATCH_SCREEN_SIZE,
        CENTER_IN_SCREEN,
        AUTO
    }

    private Mode mode;

    public TabDecorator(Mode mode) {
        this.mode = mode;
    }

    /**
     * MATCH_SCREEN_SIZE gives scrollable tabs, CENTER_IN_SCREEN fixed tabs and AUTO the automatic
     * mode.
     */
    public void decorateLayout(TabLayout tabLayout) {
        switch (mode) {
            case MATCH_SCREEN_SIZE:
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                break;
            case CENTER_IN_SCREEN:
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            case AUTO:
                tabLayout.setTabMode(TabLayout.MODE_AUTO);
                break;
        }
    }
}
