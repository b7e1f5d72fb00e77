/*
 * Builds a configured Router from a context and a pair of schemas.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.util.Pair;

public interface RouterFactory {
    Router create(Context context, Pair<String, String> uriSchemas);
}
