// Stand-in for the Airship SDK (not served): the app's handler of deep links; true when handled.
package com.urbanairship.actions;

public interface DeepLinkListener {
    boolean onDeepLink(String deepLink);
}
