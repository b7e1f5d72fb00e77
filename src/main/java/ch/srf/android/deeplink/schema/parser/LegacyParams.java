/*
 * Builds resolvers that map older query parameter names onto schema property names as default
 * values. Each call returns a fresh mutable map; the sport resolvers extend the base map's modules
 * entry with id and sportKey. A property with no alias present maps to null, which adds no
 * default.
 */
package ch.srf.android.deeplink.schema.parser;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class LegacyParams {

    public static SchemaParser.SchemaParamsResolver getDeeplinkResolver() {
        return uri -> {
            Map<String, String> values = new HashMap<>();
            values.put("modules", getQueryArg(new String[] {"module"}, uri));

            return values;
        };
    }

    public static SchemaParser.SchemaParamsResolver getSportEventParamResolver() {
        return uri -> {
            Map<String, String> values = getDeeplinkResolver().get(uri);

            // Aliases are tried in order, so eventid=1&eventId=2 gives 1.
            values.put("id", getQueryArg(new String[] {"eventid", "event_id", "eventId"}, uri));
            values.put("sportKey", getQueryArg(new String[] {"sportkey", "sport_key", "sportKey"}, uri));

            return values;
        };
    }

    public static SchemaParser.SchemaParamsResolver getSportContestParamResolver() {
        return uri -> {
            Map<String, String> values = getDeeplinkResolver().get(uri);

            values.put("id", getQueryArg(new String[] {"contestKey", "contest_key"}, uri));
            values.put("sportKey", getQueryArg(new String[] {"sportkey", "sport_key", "sportKey"}, uri));

            return values;
        };
    }


    /**
     * Returns the value of the first alias present in the query, even when that value is empty;
     * returns null when no alias is present.
     */
    private static String getQueryArg(String[] keys, Uri uri) {
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                return value;
            }
        }

        return null;
    }
}
