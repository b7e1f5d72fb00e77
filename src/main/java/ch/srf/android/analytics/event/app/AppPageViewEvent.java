/*
 * Same app-page tracking as its parent, but flagged as a page view.
 */
package ch.srf.android.analytics.event.app;

/**
 * Tracking generic app pages.
 */
public class AppPageViewEvent<Model extends AppPageEvent.Dto> extends AppPageEvent<Model> {
    public AppPageViewEvent(Model model) {
        super(model);

        setIsPageView(true);
    }
}
