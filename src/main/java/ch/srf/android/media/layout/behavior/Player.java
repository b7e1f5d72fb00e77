package ch.srf.android.media.layout.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Player coordinator layout behavior
 */
public class Player extends Abstract {

    /**
     * Player constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public Player(Context context, AttributeSet attrs) {
        // Player sits below toolbar and status bar in portrait and fills the screen in landscape.
        super(context, attrs);
    }

    @Override
    protected int calculateTop(LayoutInfo layout) {
        // for tablets and phone perspective
        return (layout.isLandscape) ? 0 : layout.tbh + layout.sbh;
    }

    @Override
    protected int calculatePaddingBottom(LayoutInfo layout) {
        // Portrait bottom padding equals the toolbar height.
        return (layout.isLandscape) ? 0 : layout.tbh;
    }

    @Override
    protected int calculateHeight(LayoutInfo layout) {
        // for tablets and phone perspective
        return (layout.isInPictureInPictureMode) ? ViewGroup.LayoutParams.MATCH_PARENT : ((layout.isLandscape) ? layout.srh : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
