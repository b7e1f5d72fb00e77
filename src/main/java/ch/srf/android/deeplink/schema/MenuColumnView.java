/*
 * Read-only schema with no host constant; it requires menuKey and columnKey query values and has
 * an optional path.
 */
package ch.srf.android.deeplink.schema;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface MenuColumnView extends Deeplink {
    @Required
    String getMenuKey();

    @Required
    String getColumnKey();

    String getPath();
}
