// Stand-in for a Firestore query over the file store (see FirebaseFirestore): the filters, the
// order and the limit are applied to the collection's documents when get() runs.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;

    final String collection;

    private final List<Predicate<Map<String, Object>>> filters = new ArrayList<>();

    private final List<String> orderFields = new ArrayList<>();

    private Comparator<Map<String, Object>> order;

    private long limit = -1;

    Query(FirebaseFirestore firestore, String collection) {
        this.firestore = firestore;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(firestore, collection);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.order = order;
        query.limit = limit;
        return query;
    }

    private Query where(String field, Predicate<Integer> test, Object value) {
        Query query = copy();
        query.filters.add(data -> {
            Integer result = compare(data.get(field), value);
            return result != null && test.test(result);
        });
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        // With a null value, documents lacking the field also match here, since data.get gives
        // null; Firestore matches only documents where the field is present and null.
        return where(field, c -> c == 0, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, c -> c >= 0, value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, c -> c <= 0, value);
    }

    // Documents without the field are left out, as in Firestore.
    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        Comparator<Map<String, Object>> next = (a, b) -> {
            Integer compared = compare(a.get(field), b.get(field));
            // Values of different kinds, such as null against a number, tie here, while Firestore
            // orders them by type with null first.
            int result = compared == null ? 0 : compared;
            return direction == Direction.DESCENDING ? -result : result;
        };
        query.orderFields.add(field);
        query.order = order == null ? next : order.thenComparing(next);
        return query;
    }

    /**
     * Zero and negative limits are accepted here, a negative one meaning no limit; Firestore
     * throws for a limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        try {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (String id : firestore.ids(collection)) {
                Map<String, Object> data = firestore.read(collection, id);
                if (data != null && filters.stream().allMatch(f -> f.test(data))
                        && orderFields.stream().allMatch(data::containsKey)) {
                    documents.add(new QueryDocumentSnapshot(id, data));
                }
            }
            if (order != null) {
                documents.sort((a, b) -> order.compare(a.data, b.data));
            }
            if (limit >= 0 && documents.size() > limit) {
                documents = new ArrayList<>(documents.subList(0, (int) limit));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    // Numbers compare by value, strings and booleans by their natural order; null when the two
    // values are of different kinds, which no filter matches.
    static Integer compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        return a == null && b == null ? Integer.valueOf(0) : null;
    }
}
