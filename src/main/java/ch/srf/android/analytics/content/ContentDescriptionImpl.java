/*
 * Holds the content id, type and title passed to the constructor and returns them unchanged, null
 * included, with no checks or defaults.
 */
package ch.srf.android.analytics.content;

/**
 * A plain content description.
 */
public class ContentDescriptionImpl implements ContentDescription {

    private final String contentId;
    private final String contentType;
    private final String title;

    /**
     * The argument order is id, type, title, while the getters are declared in the order type, id,
     * title.
     */
    public ContentDescriptionImpl(String contentId, String contentType, String title) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.title = title;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
