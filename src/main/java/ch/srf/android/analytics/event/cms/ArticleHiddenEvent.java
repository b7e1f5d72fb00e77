package ch.srf.android.analytics.event.cms;

/**
 * Tracking CMS articles (information provided as Dto object).
 */
public class ArticleHiddenEvent extends ArticleEvent {
    public ArticleHiddenEvent(ArticleEvent.Dto dto) {
        super(dto);

        // Sent as a hidden article event rather than a page view.
        setIsHidden(true);
    }
}
