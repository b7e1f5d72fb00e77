/*
 * Contract for objects that expose a ResourceHelper for resource lookups.
 */
package ch.srf.android.core.intf.support;

import ch.srf.android.core.helper.ResourceHelper;

public interface ResourceSupport {

    ResourceHelper getResourceHelper();

}
