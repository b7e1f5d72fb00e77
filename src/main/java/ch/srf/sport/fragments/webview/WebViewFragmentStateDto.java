package ch.srf.sport.fragments.webview;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.sport.model.ColumnPagerViewModel;

/**
 * Store {@link WebViewFragment.Dto} state in {@link ColumnPagerViewModel.ColumnFragmentState}
 * to provide proper state when it's embedded in a {@link androidx.viewpager.widget.ViewPager}.
 */
class WebViewFragmentStateDto extends WebViewFragment.Dto {

    /**
     * Backing state shared with the view model, so it outlives the fragment inside the pager.
     */
    ColumnPagerViewModel.ColumnFragmentState state;

    public WebViewFragmentStateDto(ColumnPagerViewModel.ColumnFragmentState state) {
        this.state = state;
    }

    @Override
    public int getScrollPosition() {
        // Read from the shared state rather than the Dto's own field, so a recreated fragment
        // resumes where the old one stopped.
        return state.getScrollPosition();
    }

    @Override
    public void setScrollPosition(int scrollPosition) {
        super.setScrollPosition(scrollPosition);
        // Written to both places so the Dto and the shared state stay in step.
        state.setScrollPosition(scrollPosition);
    }
}
