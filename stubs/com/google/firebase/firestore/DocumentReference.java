// Stand-in for a Firestore document reference: one JSON file of the file store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    final FirebaseFirestore firestore;

    final String collection;

    final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(id, firestore.read(collection, id)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    // Replaces the whole document, as Firestore's set does.
    public Task<Void> set(Object data) {
        try {
            firestore.write(collection, id, FirebaseFirestore.toData(data));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
