package ch.srg.analytics;

/**
 * Configuration for SRGAnalytics
 */
public class AnalyticsConfig {

    /**
     * Allowed values for the business unit; the constructor does not check against them.
     */
    public static final String BU_DISTRIBUTOR_SRG = "SRG";
    public static final String BU_DISTRIBUTOR_SRF = "SRF";
    public static final String BU_DISTRIBUTOR_RTS = "RTS";
    public static final String BU_DISTRIBUTOR_SWI = "SWI";
    public static final String BU_DISTRIBUTOR_RTR = "RTR";
    public static final String BU_DISTRIBUTOR_RSI = "RSI";

    private final String buDistributor;
    private final String virtualSite;
    private final String applicationNameNotLocalized;

    /**
     * Constructor to create a SRGAnalytics configuration
     *
     * @param buDistributor    name of the business unit (not localized)
     * @param virtualSite      name of the property bucket of this application (not localized)
     * @param applicationNameNotLocalized name of the application (not localized)
     */
    public AnalyticsConfig(final String buDistributor, final String virtualSite, String applicationNameNotLocalized) {
        this.buDistributor = buDistributor;
        this.virtualSite = virtualSite;
        this.applicationNameNotLocalized = applicationNameNotLocalized;
    }

    /**
     * Leaves the application name null, which getApplicationNameNotLocalized then returns.
     */
    public AnalyticsConfig(final String buDistributor, final String virtualSite) {
        this(buDistributor, virtualSite, null);
    }

    /**
     * Get the name of the business unit
     *
     * @return the buDistributor
     */
    public String getBuDistributor() {
        return buDistributor;
    }

    /**
     * Get name of the property bucket
     *
     * @return the property bucket name
     */
    public String getVirtualSite() {
        return virtualSite;
    }

    /**
     * Get the non-localized application name
     *
     * @return the application name, or null if not set
     */
    public String getApplicationNameNotLocalized() {
        return applicationNameNotLocalized;
    }

}
