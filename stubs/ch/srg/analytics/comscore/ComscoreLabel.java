// Stand-in for the maker's older player library (not served), written from its callers: the comScore label names.
package ch.srg.analytics.comscore;

public enum ComscoreLabel {
    NS_AP_AN("ns_ap_an"),
    MP_V("mp_v"),
    MP_BRAND("mp_brand"),
    PAGE_TITLE("srg_title"),
    PAGE_CATEGORY("ns_category"),
    PAGE_NAME("name"),
    PAGE_LEVEL_PREFIX("srg_n");

    public final String label;

    ComscoreLabel(String label) {
        this.label = label;
    }
}
