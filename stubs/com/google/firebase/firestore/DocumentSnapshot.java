// Stand-in for a Firestore document snapshot read from the file store (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    final String id;

    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        // A field that is not a number gives null here; Firestore's getLong throws instead.
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    // Fills a new object through its no-argument constructor and its setters; fields the class
    // lacks are ignored, as Firestore does.
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // Only setters are filled here; Firestore's mapping also fills public fields.
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() == 3 || method.getParameterCount() != 1) {
                    continue;
                }
                String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (data.containsKey(field)) {
                    method.invoke(object, convert(data.get(field), method.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException("Could not deserialize object of class " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == Date.class) {
                return new Date(number.longValue());
            }
        }
        return value;
    }
}
