package ch.srf.android.analytics.event.cms;

/**
 * Tracking CMS articles (information provided as Dto object).
 */
public class ArticleViewEvent extends ArticleEvent {
    public ArticleViewEvent(ArticleEvent.Dto dto) {
        super(dto);

        // Marks the article event as a page view.
        setIsPageView(true);
    }
}
