// Stand-in for the maker's older player library (not served), written from its callers: page names and categories of analytics page views (lower case, ASCII, dots between levels).
package ch.srg.analytics.utils;

import java.text.Normalizer;
import java.util.Locale;

public class SRGPageId {
    /** "Fußball: WM 2026" -> "fussball-wm-2026" */
    public static String normalize(String value) {
        if (value == null) return "";
        String s = Normalizer.normalize(value.toLowerCase(Locale.ROOT).replace("ß", "ss"), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        return s.replaceAll("[^a-z0-9]+", "-").replaceAll("^-+|-+$", "");
    }

    /** The title trimmed, with runs of white space as one space. */
    public static String normalizeTitle(String title) {
        return title == null ? "" : title.trim().replaceAll("\\s+", " ");
    }

    /** The normalized levels joined with dots. */
    public static StringBuilder getCategory(String[] levels) {
        StringBuilder category = new StringBuilder();
        if (levels != null) {
            for (String level : levels) {
                String normalized = normalize(level);
                if (normalized.isEmpty()) continue;
                if (category.length() > 0) category.append('.');
                category.append(normalized);
            }
        }
        return category;
    }
}
