// Stand-in for the maker's older player library (not served), written from its callers: the blocking reasons that the integration layer gives a media.
package ch.srg.dataProvider.integrationlayer.model;

public class BlockingReason {
    public static final String GEOBLOCK = "GEOBLOCK";
    public static final String LEGAL = "LEGAL";
    public static final String COMMERCIAL = "COMMERCIAL";
    public static final String AGERATING18 = "AGERATING18";
    public static final String AGERATING12 = "AGERATING12";
    public static final String STARTDATE = "STARTDATE";
    public static final String ENDDATE = "ENDDATE";
    public static final String UNKNOWN = "UNKNOWN";

    public static boolean isBlocked(String reason) { return reason != null && !reason.isEmpty(); }
    public static boolean isGeoBlock(String reason) { return GEOBLOCK.equals(reason); }
    public static boolean isLegal(String reason) { return LEGAL.equals(reason); }
    public static boolean isCommercial(String reason) { return COMMERCIAL.equals(reason); }
    public static boolean isAgeRating18(String reason) { return AGERATING18.equals(reason); }
    public static boolean isAgeRating12(String reason) { return AGERATING12.equals(reason); }
    public static boolean isStartDate(String reason) { return STARTDATE.equals(reason); }
    public static boolean isEndDate(String reason) { return ENDDATE.equals(reason); }
}
