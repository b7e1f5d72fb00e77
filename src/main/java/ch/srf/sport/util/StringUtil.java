/*
 * Shortens display text: it cuts a name's first word down to its initial and maps some role titles
 * to short codes.
 */
package ch.srf.sport.util;

public final class StringUtil {
    private StringUtil() {
    }

    /**
     * "Roger Federer" becomes "R. Federer", and only the first space counts. Null gives "", and a
     * leading or trailing-only space leaves the text unchanged.
     */
    public static String createShortendName(final String text) {
        String s = text != null ? text : "";

        final int idx = s.indexOf(" ");
        if (idx > 0 && idx + 1 < s.length()) {
            s = s.substring(0, 1).concat(". ").concat(s.substring(idx + 1));
        }

        return s;
    }

    /**
     * Other titles, null included, come back unchanged.
     */
    public static String createShortenedRoleName(final String roleTitle) {
        if ("Qualifier".equals(roleTitle)) {
            return "Q";
        } else if ("LuckyLoser".equals(roleTitle)) {
            return "LL";
        } else if ("Wildcard".equals(roleTitle)) {
            return "WC";
        }
        return roleTitle;
    }
}
