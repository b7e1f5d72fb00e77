// Stand-in for the Akamai media analytics SDK (not served): the owner of an AMA_Thread.
package com.akamai.android.analytics.thread;

public interface AMA_ThreadEventListener {
}
