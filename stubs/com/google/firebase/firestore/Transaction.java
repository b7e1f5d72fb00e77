// Stand-in for Cloud Firestore (not served): reads, then writes applied together when the function returns.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore firestore;
    /** Document path to its new fields, or null for a deletion. */
    private final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!writes.isEmpty()) {
            throw new IllegalStateException("Firestore transactions require all reads to be executed before all writes.");
        }
        return firestore.read(documentRef);
    }

    @SuppressWarnings("unchecked")
    public Transaction set(DocumentReference documentRef, Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("This stand-in stores documents given as a map of fields");
        }
        writes.put(documentRef.getPath(), new HashMap<>((Map<String, Object>) data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> current = writes.containsKey(documentRef.getPath()) ? writes.get(documentRef.getPath()) : firestore.read(documentRef).data();
        if (current == null) {
            throw new IllegalStateException("No document to update: " + documentRef.getPath());
        }
        Map<String, Object> updated = new HashMap<>(current);
        updated.put(field, value);
        // A dotted field name is stored as one top-level key, and a trailing name with no value is
        // dropped, whereas Firestore updates the nested field and rejects an odd count of names
        // and values.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            updated.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        writes.put(documentRef.getPath(), updated);
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        writes.put(documentRef.getPath(), null);
        return this;
    }

    Map<String, Map<String, Object>> writes() {
        return writes;
    }
}
