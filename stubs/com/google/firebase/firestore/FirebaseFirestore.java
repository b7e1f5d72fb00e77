// Stand-in for Cloud Firestore (not served): documents kept in memory, transactions, snapshot listeners.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class FirebaseFirestore {
    private static final Map<Context, FirebaseFirestore> INSTANCES = new WeakHashMap<>();

    /** Document path to its fields. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<Consumer<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore() {
    }

    /** The instance of the default FirebaseApp, one per application (a test's fresh application gets its own). */
    public static FirebaseFirestore getInstance() {
        Context context = currentApplication(FirebaseApp.getInstance());
        synchronized (INSTANCES) {
            FirebaseFirestore instance = INSTANCES.get(context);
            if (instance == null) {
                instance = new FirebaseFirestore();
                INSTANCES.put(context, instance);
            }
            return instance;
        }
    }

    private static Context currentApplication(FirebaseApp app) {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) {
                return (Context) current;
            }
        } catch (ReflectiveOperationException e) {
            // the FirebaseApp's context below
        }
        return app.getApplicationContext();
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, ResourcePaths.collection(collectionPath));
    }

    /** Runs the function against the current documents and writes its changes all at once. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        // The function runs once on the calling thread and the Task comes back already complete,
        // whereas Firestore runs it in the background, may retry it when the documents it read
        // change, and completes the Task later.
        Map<String, Map<String, Object>> changes;
        TResult result;
        synchronized (this) {
            Transaction transaction = new Transaction(this);
            try {
                result = updateFunction.apply(transaction);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
            changes = transaction.writes();
            for (Map.Entry<String, Map<String, Object>> change : changes.entrySet()) {
                if (change.getValue() == null) {
                    documents.remove(change.getKey());
                } else {
                    documents.put(change.getKey(), change.getValue());
                }
            }
        }
        for (String path : changes.keySet()) {
            notifyListeners(path);
        }
        return Tasks.forResult(result);
    }

    synchronized DocumentSnapshot read(DocumentReference reference) {
        Map<String, Object> data = documents.get(reference.getPath());
        return new DocumentSnapshot(reference, data == null ? null : new HashMap<>(data));
    }

    /** Hands the listener the document now and after each change; the returned call removes it. */
    Runnable listen(DocumentReference reference, Consumer<DocumentSnapshot> listener) {
        synchronized (this) {
            listeners.computeIfAbsent(reference.getPath(), path -> new CopyOnWriteArrayList<>()).add(listener);
        }
        listener.accept(read(reference));
        return () -> {
            synchronized (this) {
                List<Consumer<DocumentSnapshot>> list = listeners.get(reference.getPath());
                if (list != null) {
                    list.remove(listener);
                }
            }
        };
    }

    private void notifyListeners(String path) {
        List<Consumer<DocumentSnapshot>> list;
        synchronized (this) {
            list = listeners.get(path);
        }
        if (list != null) {
            DocumentSnapshot snapshot = read(new DocumentReference(this, path));
            // Listeners hear of the write on the writing thread before runTransaction returns,
            // whereas Firestore delivers snapshot events on the main thread by default.
            for (Consumer<DocumentSnapshot> listener : list) {
                listener.accept(snapshot);
            }
        }
    }
}
