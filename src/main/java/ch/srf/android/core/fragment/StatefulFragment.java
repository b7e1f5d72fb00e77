/*
 * Contract for fragments that are told whether they are the current one, and through which
 * referrer.
 */
package ch.srf.android.core.fragment;

import ch.srf.android.core.activity.Referrer;

public interface StatefulFragment {

    void setCurrent(boolean current, Referrer referrer);

}
