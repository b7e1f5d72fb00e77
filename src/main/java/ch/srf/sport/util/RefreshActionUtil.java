/*
 * Turns the max-age in a successful response's Cache-Control header into a refresh interval, such
 * as 60 from "public, max-age=60". It returns -1 for a failed response, an empty header or no
 * max-age.
 */
package ch.srf.sport.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public final class RefreshActionUtil {
    private RefreshActionUtil() {
    }

    public static long getRefreshIntervalFromResponseHeader(Response<?> response) {
        if (response.isSuccessful()) {
            String cacheControl = response.headers().get("Cache-Control");
            if (TextUtils.isEmpty(cacheControl)) {
                return -1l;
            }
            Matcher m = Pattern.compile("(max-age=)\\d+").matcher(cacheControl);
            if (m.find()) {
                // The match is "max-age=60", so the part after "=" is "60".
                return Long.parseLong(m.group().split("=")[1]);
            }
        }
        return -1l;
    }
}
