// Stand-in for the Akamai media analytics SDK (not served): the SDK's logger, handed to its threads.
package com.akamai.android.analytics.sdkutils;

public class AMA_Logger {
}
