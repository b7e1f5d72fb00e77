// Stand-in for the TagCommander SDK (not served): its debug log level.
package com.tagcommander.lib.core;

public class TCDebug {
    private static int debugLevel;

    private TCDebug() {
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }
}
