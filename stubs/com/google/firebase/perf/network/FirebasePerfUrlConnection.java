// Stand-in for Firebase Performance (not served): the URL connection instrumentation hands the connection back.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        // Hands the connection back unwrapped, whereas Firebase Performance wraps it to time the
        // request.
        return connection;
    }
}
