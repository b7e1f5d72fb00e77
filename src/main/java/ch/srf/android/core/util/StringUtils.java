/*
 * Applies MessageFormat only when arguments are given, so without them braces and quotes stay
 * literal.
 */
package ch.srf.android.core.util;

import java.text.MessageFormat;

public class StringUtils {
    public static String format(String resource, Object... args) {
        return args.length > 0 ? MessageFormat.format(resource, args) : resource;
    }
}
