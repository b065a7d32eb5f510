// Stand-in for a Firestore transaction on the file store: runTransaction holds the store's lock
// while the function runs, and each update is written at once.
package com.google.firebase.firestore;

import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws Exception;
    }

    Transaction() {
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws Exception {
        return new DocumentSnapshot(documentRef.id, documentRef.firestore.read(documentRef.collection, documentRef.id));
    }

    // As in Firestore, updating a missing document fails.
    public Transaction update(DocumentReference documentRef, String field, Object value) throws Exception {
        Map<String, Object> data = documentRef.firestore.read(documentRef.collection, documentRef.id);
        if (data == null) {
            throw new IllegalStateException("NOT_FOUND: No document to update: " + documentRef.collection + "/" + documentRef.id);
        }
        data.put(field, value);
        documentRef.firestore.write(documentRef.collection, documentRef.id, data);
        return this;
    }
}
