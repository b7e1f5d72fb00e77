// Stand-in for Cloud Firestore (not served): a collection of documents.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, ResourcePaths.document(path + "/" + documentPath));
    }

    public String getPath() {
        return path;
    }
}
