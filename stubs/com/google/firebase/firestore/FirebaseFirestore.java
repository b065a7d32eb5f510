// Stand-in for Cloud Firestore (its servers and firebase-firestore can't be had here): a small
// working replacement that keeps each document as a JSON file <dir>/<collection>/<id>.json, where
// <dir> is the system property firestore.dir, else "firestore" under the files folder of the
// app that FirebaseApp was initialized with.
// Results come back as completed Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final File defaultRoot;

    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore(File defaultRoot) {
        this.defaultRoot = defaultRoot;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firestore"));
        }
        return instance;
    }

    // Read on each access, so the folder can be named after the instance exists.
    private File root() {
        String dir = System.getProperty("firestore.dir");
        return dir != null ? new File(dir) : defaultRoot;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        synchronized (this) {
            try {
                return Tasks.forResult(updateFunction.apply(new Transaction()));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    // Storage shared by the references, queries and transactions.

    synchronized Map<String, Object> read(String collection, String id) throws Exception {
        File file = new File(new File(root(), collection), id + ".json");
        if (!file.isFile()) {
            return null;
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Map<String, Object> data = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, json.isNull(key) ? null : json.get(key));
        }
        return data;
    }

    synchronized void write(String collection, String id, Map<String, Object> data) throws Exception {
        File dir = new File(root(), collection);
        dir.mkdirs();
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue() instanceof Date ? ((Date) entry.getValue()).getTime() : entry.getValue();
            json.put(entry.getKey(), value == null ? JSONObject.NULL : value);
        }
        Files.write(new File(dir, id + ".json").toPath(), json.toString(2).getBytes(StandardCharsets.UTF_8));
    }

    synchronized List<String> ids(String collection) {
        List<String> ids = new ArrayList<>();
        File[] files = new File(root(), collection).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    ids.add(file.getName().substring(0, file.getName().length() - 5));
                }
            }
        }
        return ids;
    }

    // A Map is stored as it is; another object by its getters, as Firestore maps a POJO.
    static Map<String, Object> toData(Object object) throws Exception {
        if (object instanceof Map) {
            return new HashMap<>((Map<String, Object>) object);
        }
        Map<String, Object> data = new HashMap<>();
        for (Method method : object.getClass().getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || method.getParameterCount() != 0
                    || method.getDeclaringClass() == Object.class || (method.getModifiers() & java.lang.reflect.Modifier.STATIC) != 0) {
                continue;
            }
            data.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), method.invoke(object));
        }
        return data;
    }
}
