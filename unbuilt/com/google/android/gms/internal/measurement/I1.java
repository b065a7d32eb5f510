/*
 * Caches a string map read through a ContentResolver for each Uri, registering d as a content
 * observer on that Uri. The static a returns one shared instance per Uri from the p map, creating
 * and registering it on first use; c unregisters every observer and empties that map. b loads the
 * map once under lock through a y2_2 loader and serves lookups from the cached copy, which zza
 * reads by key.
 */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class I1 implements J1_2 {

    public static final o.e_2 p = new o.e_2(0);
    public static final String[] q = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;
    public final F.a_2 d = new F.a_2(this);
    public final Object e = new Object();
    public volatile Map f;
    public final ArrayList o = new ArrayList();
    public final Runnable c;

    public I1(ContentResolver resolver, Uri uri, Runnable onChange) {
        resolver.getClass();
        uri.getClass();
        this.a = resolver;
        this.b = uri;
        this.c = onChange;
        resolver.registerContentObserver(uri, false, d);
    }

    public static I1 a(ContentResolver resolver, Uri uri, Runnable onChange) {
        I1 cache;
        synchronized (I1.class) {
            o.e_2 instances = p;
            cache = (I1) instances.get(uri);
            // A SecurityException from the constructor, e.g. a refused observer registration,
            // leaves nothing stored and returns null, so a later call tries again.
            if (cache == null) {
                try {
                    I1 created = new I1(resolver, uri, onChange);
                    try {
                        instances.put(uri, created);
                        cache = created;
                    } catch (SecurityException unused) {
                        cache = created;
                    }
                } catch (SecurityException unused) {
                    cache = null;
                }
            }
        }
        return cache;
    }

    public static synchronized void c() {
        synchronized (I1.class) {
            for (I1 cache : (Iterable<I1>) p.values()) {
                cache.a.unregisterContentObserver(cache.d);
            }
            p.clear();
        }
    }

    @Override // com.google.android.gms.internal.measurement.J1_2
    public final Object zza(String key) {
        return (String) b().get(key);
    }

    public final Map b() {
        Map<String, String> map = f;
        // Double-checked read of the volatile f: the map loads at most once after a success, but a
        // failed load leaves f null and the next call retries.
        if (map == null) {
            synchronized (e) {
                map = f;
                if (map == null) {
                    // Disk reads are permitted on this thread during the load, and the previous
                    // policy is restored in the finally block.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        y2_2 loader = new y2_2();
                        loader.a = this;
                        try {
                            map = (Map) loader.a();
                        } catch (SecurityException unused) {
                            // Retry with the app's own identity instead of the caller's
                            long callingIdentity = Binder.clearCallingIdentity();
                            try {
                                map = (Map) loader.a();
                            } finally {
                                Binder.restoreCallingIdentity(callingIdentity);
                            }
                        }
                    } catch (SecurityException | SQLiteException | IllegalStateException unused2) {
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    f = map;
                }
            }
        }
        // Callers never get null: after a failed load the map is empty, so zza returns null for
        // any key.
        return map != null ? map : Collections.emptyMap();
    }
}
