package ch.srf.android.analytics.content;

/**
 * Type, ID and title describing tracked content, built by ContentDescriptionFactory.
 */
public interface ContentDescription {
    /**
     * The type of the analytics content.
     *
     * @return the type
     */
    String getContentType();

    /**
     * The ID of the analytics content.
     *
     * @return the id
     */
    String getContentId();

    /**
     * The title of the analytics content.
     *
     * @return the title
     */
    String getTitle();
}
