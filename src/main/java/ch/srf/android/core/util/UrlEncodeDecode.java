/*
 * Wraps URL decoding and encoding so that any failure is logged and the input is returned
 * unchanged; the overloads without a charset use UTF-8.
 */
package ch.srf.android.core.util;

import ch.srf.android.core.helper.LogHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlEncodeDecode {

    public static String decode(String source, String charsetName) {
        String decoded = source;
        try {
            // Input such as %zz, which URLDecoder rejects, comes back as %zz.
            decoded = URLDecoder.decode(source, charsetName);
        } catch (Throwable e) {
            LogHelper.log(UrlEncodeDecode.class, LogHelper.WARN, "Failed to decode value: " + source, e);
        }

        return decoded;
    }

    public static String decode(String source) {
        return decode(source, StandardCharsets.UTF_8.name());
    }

    public static String encode(String source, String charsetName) {
        String encoded = source;
        try {
            // For example, "a b" encodes to "a+b" under UTF-8.
            encoded = URLEncoder.encode(source, charsetName);
        } catch (Throwable e) {
            LogHelper.log(UrlEncodeDecode.class, LogHelper.WARN, "Failed to encode value: " + source, e);
        }

        return encoded;
    }

    public static String encode(String source) {
        return encode(source, StandardCharsets.UTF_8.name());
    }
}
