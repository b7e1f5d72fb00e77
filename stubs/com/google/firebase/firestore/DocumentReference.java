// Stand-in for Cloud Firestore (not served): one document's place.
package com.google.firebase.firestore;

import java.util.function.Consumer;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, ResourcePaths.collection(path + "/" + collectionPath));
    }

    public String getPath() {
        return path;
    }

    FirebaseFirestore getFirestore() {
        return firestore;
    }

    Runnable listen(Consumer<DocumentSnapshot> listener) {
        return firestore.listen(this, listener);
    }
}
