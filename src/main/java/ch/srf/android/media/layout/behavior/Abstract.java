package ch.srf.android.media.layout.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.srf.android.R;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.ContextUtil;

/**
 * Abstract coordinator layout behavior
 */
public abstract class Abstract extends CoordinatorLayout.Behavior<View> {

    /**
     * Abstract constructor
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public Abstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout depends on
     *
     * @param parent CoordinatorLayout
     * @param child Child View
     * @param dependency Dependency View
     * @return true or false
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Every subclass re-lays out only when the view with this id changes.
        return R.id.media_player_surface_dummy == dependency.getId();
    }

    /**
     * On dependent view changed
     *
     * @param parent CoordinatorLayout
     * @param child Child View
     * @param dependency Dependency View
     * @return Always true
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Screen metrics are read fresh on each change, so rotation and picture in picture are
        // picked up.
        LayoutInfo layout = buildLayoutDef(parent, child);

        // adjust top position
        child.setY(calculateTop(layout) + layout.layoutParams.topMargin);

        // adjust padding
        child.setPadding(calculatePaddingLeft(layout), calculatePaddingTop(layout), calculatePaddingRight(layout), calculatePaddingBottom(layout));

        // adjust layout params
        int height = calculateHeight(layout);

        // Zero means keep the current height; MATCH_PARENT and WRAP_CONTENT are negative, so they
        // pass through.
        if (height != 0) {
            layout.layoutParams.height = height;
        }

        // apply new settings
        child.setLayoutParams(layout.layoutParams);

        return true;
    }

    /**
     * Calculate top position
     *
     * @param layout Current layout
     * @return Int
     */
    protected int calculateTop(LayoutInfo layout) {
        return 0;
    }

    /**
     * Calculate padding left size
     *
     * @param layout Current layout
     * @return Int
     */
    protected int calculatePaddingLeft(LayoutInfo layout) {
        return 0;
    }

    /**
     * Calculate padding top size
     *
     * @param layout Current layout
     * @return Int
     */
    protected int calculatePaddingTop(LayoutInfo layout) {
        return 0;
    }

    /**
     * Calculate padding right size
     *
     * @param layout Current layout
     * @return Int
     */
    protected int calculatePaddingRight(LayoutInfo layout) {
        return 0;
    }

    /**
     * Calculate padding bottom size
     *
     * @param layout Current layout
     * @return Int
     */
    protected int calculatePaddingBottom(LayoutInfo layout) {
        return 0;
    }

    /**
     * Calculate height
     *
     * @param layout Current layout
     * @return Int
     */
    protected int calculateHeight(LayoutInfo layout) {
        return 0;
    }

    /**
     * Build layout definition
     *
     * @param parent CoordinatorLayout
     * @param child View
     * @return LayoutInfo
     */
    private LayoutInfo buildLayoutDef(CoordinatorLayout parent, View child) {
        ResourceHelper resourceHelper = ContextUtil.getResourceHelper(child.getContext());
        // The parent's context must be an AppCompatActivity, otherwise this cast throws.
        AppCompatActivity activity = (AppCompatActivity) parent.getContext();
        LayoutInfo layout = new LayoutInfo();

        layout.layoutParams = ((CoordinatorLayout.LayoutParams) child.getLayoutParams());
        layout.tbh = AppUtil.getToolBarHeight(activity, (int) resourceHelper.getDimen(R.dimen.toolbar_height_fallback));
        layout.nbh = AppUtil.getNavigationBarHeight(activity);
        layout.srh = AppUtil.getScreenHeight();

        // status bar height is only necessary for translucent status bar
        if (AppUtil.isTranslucentStatusBar(activity)) {
            // Stays 0 otherwise, so subclasses can always add it without checking.
            layout.sbh = AppUtil.getStatusBarHeight(activity);
        }

        // current device info
        layout.isLandscape = AppUtil.isLandscape(activity);
        layout.isInPictureInPictureMode = Compat.isInPictureInPictureMode(activity);
        layout.isTablet = AppUtil.isTablet(child.getContext());

        return layout;
    }

    /**
     * Layout info
     */
    static class LayoutInfo {
        /**
         * Mutated and reapplied to the child, not copied.
         */
        private CoordinatorLayout.LayoutParams layoutParams;

        int tbh;
        int nbh;
        int srh;
        int sbh;
        boolean isLandscape;
        boolean isInPictureInPictureMode;
        boolean isTablet;
    }
}
