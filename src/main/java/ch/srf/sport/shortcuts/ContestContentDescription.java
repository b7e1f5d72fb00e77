/*
 * Describes a visit to a results contest: it carries the "ResultateShortcut" content type plus a
 * sport key. ResultContestShortcut needs this class to build measurements from visits.
 */
package ch.srf.sport.shortcuts;

import ch.srf.android.analytics.content.ContentDescriptionImpl;

public class ContestContentDescription extends ContentDescriptionImpl {
    /**
     * ResultContestShortcut compares against this type, and ResultContestMinVisitRule passes it to
     * its base rule.
     */
    public static String CONTENT_TYPE = "ResultateShortcut";

    private final String sportKey;

    public ContestContentDescription(String id, String title, String sportKey) {
        super(id, CONTENT_TYPE, title);
        this.sportKey = sportKey;
    }

    public String getSportKey() {
        return sportKey;
    }
}
