// Stand-in for Cloud Firestore (not served): checks of collection and document paths.
package com.google.firebase.firestore;

final class ResourcePaths {
    private ResourcePaths() {
    }

    static String collection(String path) {
        return check(path, 1, "Invalid collection reference. Collection references must have an odd number of segments");
    }

    static String document(String path) {
        return check(path, 0, "Invalid document reference. Document references must have an even number of segments");
    }

    private static String check(String path, int parity, String message) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException(message + ", but " + path + " has an empty segment");
            }
        }
        if (segments.length % 2 != parity) {
            throw new IllegalArgumentException(message + ", but " + path + " has " + segments.length);
        }
        return path;
    }
}
