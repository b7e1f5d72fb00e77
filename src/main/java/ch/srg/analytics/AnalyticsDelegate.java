package ch.srg.analytics;

import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import java.util.Map;

/**
 * Abstraction for different externalstatistics track mechanism.
 */
public interface AnalyticsDelegate {

    /**
     * Disable externalstatistics for this controller.
     *
     * @param controller a non null controller
     */
    void disableStreamtracking(SRGLetterboxController controller);

    /**
     * Send a page view labels.
     *
     * @param pageName the name of the page view.
     */
    void sendPageView(String pageName, Map<String, String> data, String... section);

    /**
     * Send a hidden event labels.
     *
     * @param eventName the label of the event
     * @param labels    the labels of the hidden event
     */
    void sendHiddenEvent(String eventName, HiddenEventLabels labels);

    /**
     * Enable externalstatistics for this controller.
     *
     * @param controller a non null controller
     */
    void enableStreamtracking(SRGLetterboxController controller);
}
