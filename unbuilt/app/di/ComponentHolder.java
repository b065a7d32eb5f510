/*
 * One class plays several unrelated roles chosen by the int kind set in each constructor, with the
 * untyped value field holding that role's state and each method casting value to the type it
 * expects. Kind 3 keeps an EnumMap from each y0_2 constant to a D1.h_2 source; setSource,
 * setSourceFromCode and parseConsentString fill it, and toString writes it out as a '1' followed
 * by one code character per constant. Kind 27 keeps a flat name/value String array that toString
 * prints one pair per line. Kind 10 holds a one-count CountDownLatch that the failure and cancel
 * callbacks release, and the success callback releases it for every kind but 9. The session
 * methods work on an l1 held in value and call each other, so updateSession and
 * resumeSessionIfForeground can end in startSession.
 */
import D1.B1_2;
import D1.F0;
import D1.l1;
import D1.v0_2;
import D1.y0_2;

import a2.t0_2;

import android.app.ActivityManager;
import android.app.Service;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;

import androidx.datastore.core.DataStore;

import c2.Q0_2;
import c2.X0_2;

import com.lordavio.notificationmanager.NotificationManagerApplication;
import com.google.android.gms.internal.measurement.B3;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.internal.measurement.y4;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method is meaningful only for the kind whose value type it casts to; calling it on a holder
 * of another kind throws ClassCastException.
 */
public final class ComponentHolder implements ActivityRetainedComponentBuilder, ComponentSupplier, B1_2, OnSuccessListener, OnFailureListener, OnCanceledListener, DataStore, k.n, X0_2 {

    /**
     * With a count of 1, the first of cancel, failure or success wakes the waiting thread, and
     * later countDown calls have no effect.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * The exception is dropped, so a waiter learns only that the task finished, not how.
     */
    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * The boolean is not read and value is not assigned here.
     */
    public ComponentHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 10 gets a latch of count 1, kind 11 a new H1.u_2, and any other kind an empty EnumMap
     * keyed by y0_2; parseConsentString uses kind 3 through this path as its empty result.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.value = new CountDownLatch(1);
                break;
            case 11:
                this.value = new H1.u_2();
                break;
            default:
                this.value = new EnumMap(y0_2.class);
                break;
        }
    }

    /**
     * putAll copies the entries into a new map, so later changes to the argument map do not reach
     * this holder.
     */
    public ComponentHolder(EnumMap enumMap) {
        this.kind = 3;
        EnumMap copy = new EnumMap(y0_2.class);
        this.value = copy;
        copy.putAll(enumMap);
    }

    /**
     * Copies the builder's list b into an array, so later additions to the builder are not seen;
     * toString reads the array as alternating name and value.
     */
    public ComponentHolder(c2.j0_2 headersBuilder) {
        this.kind = 27;
        ArrayList namesAndValues = headersBuilder.b;
        this.value = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    /**
     * r1.a_2.m receives the constant t0_2.e rather than obj, and obj is stored as given.
     */
    public ComponentHolder(Object obj) {
        this.kind = 16;
        t0_2 status = t0_2.e;
        r1.a_2.m(status, "status");
        this.value = obj;
    }

    public ComponentHolder(androidx.appcompat.widget.D_2 view) {
        this.kind = 15;
        this.value = new O.g_2(view);
    }

    /**
     * Kind 19 nests a kind-14 holder around the same view, whose default branch wraps it in an
     * L1_2; wrapKeyListener and setEnabled reach that L1_2 through this two-level value.
     */
    public ComponentHolder(androidx.appcompat.widget.p_2 view, int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                this.value = new ComponentHolder(view, 14);
                break;
            default:
                this.value = new L1_2(view);
                break;
        }
    }

    /** Reads a leading '1' followed by one source code per consent type. */
    public static ComponentHolder parseConsentString(String str) {
        EnumMap enumMap = new EnumMap(y0_2.class);
        // Without a leading '1' and at least as many characters as y0_2 has constants, a kind-3
        // holder with an empty map is returned, and toString renders it with every source UNSET.
        if (str.length() >= y0_2.values().length && str.charAt(0) == '1') {
            y0_2[] consentTypes = y0_2.values();
            // i starts at 1 to skip the leading '1': for two constants, "1xy" gives the first
            // constant the source whose code is 'x' and the second the one whose code is 'y'.
            int i = 1;
            for (y0_2 consentType : consentTypes) {
                int i2 = i + 1;
                char code = str.charAt(i);
                D1.h_2 source;
                D1.h_2[] sources = D1.h_2.values();
                int length = sources.length;
                int i3 = 0;
                // Linear search over the D1.h_2 values by code character; an unrecognised
                // character maps to UNSET instead of failing.
                while (true) {
                    if (i3 >= length) {
                        source = D1.h_2.UNSET;
                        break;
                    }
                    D1.h_2 candidate = sources[i3];
                    if (candidate.a == code) {
                        source = candidate;
                        break;
                    }
                    i3++;
                }
                enumMap.put(consentType, source);
                i = i2;
            }
            return new ComponentHolder(enumMap);
        }
        return new ComponentHolder(3);
    }

    @Override
    public final void a(k.h_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof k.s_2) {
            ((k.s_2) menu).v.j().c(false);
        }
        k.n callback = ((androidx.appcompat.widget.k_2) this.value).e;
        if (callback != null) {
            callback.a(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean b(k.h_2 menu) {
        androidx.appcompat.widget.k_2 presenter = (androidx.appcompat.widget.k_2) this.value;
        if (menu == presenter.c) {
            return false;
        }
        ((k.s_2) menu).w.getClass();
        presenter.getClass();
        k.n callback = presenter.e;
        return callback != null && callback.b(menu);
    }

    @Override
    public final Object updateData(Function2 transform, Continuation continuation) {
        return ((H.H_2) this.value).c(new K.c_2(transform, null), continuation);
    }

    @Override
    public final void zza(String origin, String name, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(origin);
        F0 eventLogger = (F0) this.value;
        if (!empty) {
            ((D1.l0_2) eventLogger.b).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((D1.l0_2) eventLogger.b).n_2.getClass();
        eventLogger.D("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * NumberKeyListener and already-wrapped O.e_2 listeners come back unchanged and null stays
     * null, so a listener is never wrapped twice; any other listener gets a new O.e_2 around it.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        ((L1_2) ((ComponentHolder) this.value).value).getClass();
        if (keyListener instanceof O.e_2) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new O.e_2(keyListener);
    }

    /**
     * Hands the stream over once: value is cleared, so a second call returns null and the holder
     * keeps no reference, leaving closing to the caller.
     */
    public final InputStream takeStream() {
        InputStream inputStream = (InputStream) this.value;
        this.value = null;
        return inputStream;
    }

    /**
     * Does nothing when the state already matches; otherwise the helper's callback b is removed
     * from the registry, the new state is stored and, when enabling, O.i.a gets the registry's
     * current load state.
     */
    public final void setEnabled(boolean enabled) {
        O.i helper = (O.i) ((L1_2) ((ComponentHolder) this.value).value).c;
        if (helper.c != enabled) {
            if (helper.b != null) {
                M.i registry = M.i.a();
                O.h_2 callback = helper.b;
                registry.getClass();
                B2.a_2.l(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.a;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    registry.b.remove(callback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            helper.c = enabled;
            if (enabled) {
                int loadState = M.i.a().b();
                O.i.a(helper.a, loadState);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 9:
                {
                    Void result = (Void) obj;
                    ((H1.k_2) ((ComponentHolder) this.value).value).a.c();
                    return;
                }
            default:
                ((CountDownLatch) this.value).countDown();
                return;
        }
    }

    public final D1.I getServiceLogger() {
        D1.I logger = D1.l0_2.a((Service) this.value, null, null).i;
        D1.l0_2.f(logger);
        return logger;
    }

    public final void setMeasurementEnabled(boolean enabled) {
        Q0_2 target = (Q0_2) this.value;
        target.Z.g(target.E, enabled);
    }

    @Override
    public final Flow getData() {
        return ((H.H_2) this.value).d;
    }

    /** Writes the request path, with the payload base64-encoded into the query when present. */
    public final void writeHeaders(a2.g0_2 headers, byte[] payload) {
        k2.b_2.c();
        try {
            // The path is j.b of the d2.k_2 in value with a leading slash; with a payload, flag q
            // is set and the encoded payload follows a '?', so base x becomes /x?<encoded>.
            String path = "/" + ((d2.k_2) this.value).j.b;
            if (payload != null) {
                ((d2.k_2) this.value).q = true;
                path = path + "?" + L1.e_2.c.c(payload);
            }
            // The headers are written while holding the monitor of n.w, so they do not interleave
            // with other code synchronising on that object.
            synchronized (((d2.k_2) this.value).n.w) {
                d2.j_2.j(((d2.k_2) this.value).n, headers, path);
            }
        } catch (Throwable t) {
            try {
                k2.b_2.a.getClass();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
        // The same cleanup step runs on the success path.
        k2.b_2.a.getClass();
    }

    /**
     * Acts only when prefs.o is true for the current time: flag l is set to true, and a session
     * with markAib false is started only when the process importance reads foreground; otherwise
     * only the flag is set.
     */
    public final void resumeSessionIfForeground() {
        l1 controller = (l1) this.value;
        controller.j();
        D1.S_2 prefs = controller.h();
        D1.l0_2 service = (D1.l0_2) controller.b;
        service.n_2.getClass();
        if (prefs.o(System.currentTimeMillis())) {
            controller.h().l.a(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is the foreground importance level.
            if (info.importance == 100) {
                controller.d().o.b("Detected application was in foreground");
                service.n_2.getClass();
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Chooses a log channel from the D1.e0_2 table entry for the level; entries 2 and 3 split
     * further on isService, then on isInternal.
     */
    public final void logWithLevel(int level, String message, List args, boolean isService, boolean isInternal) {
        int index = D1.e0_2.a[J.i.b(level)];
        v0_2 source = (D1.a0_2) this.value;
        D1.K_2 log;
        switch (index) {
            case 1:
                log = source.d().n;
                break;
            case 2:
                if (isService) {
                    log = source.d().h;
                    break;
                }
                if (!isInternal) {
                    log = source.d().i;
                    break;
                }
                log = source.d().g;
                break;
            case 3:
                if (isService) {
                    log = source.d().k;
                    break;
                }
                if (!isInternal) {
                    log = source.d().l;
                    break;
                }
                log = source.d().j;
                break;
            case 4:
                log = source.d().o;
                break;
            default:
                log = source.d().m;
                break;
        }
        // Only one to three arguments are passed on; with none or more than three, only the
        // message is logged. The one-argument overload takes the argument first and the message
        // second.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    log.b(message);
                    return;
                }
                log.d(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            log.c(message, args.get(0), args.get(1));
            return;
        }
        log.a(args.get(0), message);
    }

    /**
     * Whenever h().o(timeMillis) is true, flag l is set (and n().s() runs if check s0 passes);
     * timeMillis is then recorded via p.b on every call, and a session starts whenever l.b() is
     * true, with markAib passed through.
     */
    public final void updateSession(long timeMillis, boolean markAib) {
        l1 controller = (l1) this.value;
        controller.j();
        controller.q();
        if (controller.h().o(timeMillis)) {
            controller.h().l.a(true);
            y4.a();
            D1.l0_2 service = (D1.l0_2) controller.b;
            if (service.g.r(null, D1.u_2.s0)) {
                service.n().s();
            }
        }
        controller.h().p.b(timeMillis);
        if (controller.h().l.b()) {
            startSession(timeMillis, markAib);
        }
    }

    /**
     * -20 and 0 give API, -10 MANIFEST, 30 INITIALIZATION, and any other code UNSET; the result
     * replaces any earlier entry for consentType.
     */
    public final void setSourceFromCode(y0_2 consentType, int code) {
        D1.h_2 source = D1.h_2.UNSET;
        if (code != -20) {
            if (code == -10) {
                source = D1.h_2.MANIFEST;
            } else if (code != 0) {
                if (code == 30) {
                    source = D1.h_2.INITIALIZATION;
                }
            } else {
                source = D1.h_2.API;
            }
        } else {
            source = D1.h_2.API;
        }
        ((EnumMap) this.value).put(consentType, source);
    }

    public final void setSource(y0_2 consentType, D1.h_2 source) {
        ((EnumMap) this.value).put(consentType, source);
    }

    public final void startSession(long timeMillis, boolean markAib) {
        l1 controller = (l1) this.value;
        controller.j();
        D1.l0_2 service = (D1.l0_2) controller.b;
        // Returns before recording anything when service.h() is false.
        if (!service.h()) {
            return;
        }
        controller.h().p.b(timeMillis);
        service.n_2.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        D1.I logger = controller.d();
        Long elapsed = elapsedRealtime;
        logger.o.a(elapsed, "Session started, time");
        // The session id is timeMillis in whole seconds, e.g. 90,500 ms gives 90; the id goes to
        // k().q under "_sid", into q_2 and into the "_s" event bundle.
        long sessionId = timeMillis / 1000L;
        Long boxedSessionId = sessionId;
        controller.k().q(timeMillis, boxedSessionId, "auto", "_sid");
        controller.h().q_2.b(sessionId);
        controller.h().l.a(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // "_aib" is added only when check j0 passes and the caller asked for it;
        // resumeSessionIfForeground always passes false.
        if (service.g.r(null, D1.u_2.j0) && markAib) {
            bundle.putLong("_aib", 1L);
        }
        controller.k().C("auto", "_s", bundle, timeMillis);
        B3.b.get();
        // The "_ssr" event is sent only when check m0 passes and a non-empty referrer is stored; a
        // null or empty referrer skips it.
        if (service.g.r(null, D1.u_2.m0)) {
            String referrer = controller.h().v.h();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                controller.k().C("auto", "_ssr", referrerBundle, timeMillis);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Writes '1', then one code per y0_2 constant in declaration order, treating absent
            // entries as UNSET, in the layout parseConsentString reads.
            case 3:
                StringBuilder sb = new StringBuilder("1");
                for (y0_2 consentType : y0_2.values()) {
                    D1.h_2 source = (D1.h_2) ((EnumMap) this.value).get(consentType);
                    if (source == null) {
                        source = D1.h_2.UNSET;
                    }
                    sb.append(source.a);
                }
                return sb.toString();
            case 27:
                StringBuilder sb2 = new StringBuilder();
                String[] strArr = (String[]) this.value;
                // Entries are read in pairs; with an odd length the last unpaired entry is
                // skipped, so [a, 1, b] prints only "a: 1", and null entries print as "null".
                for (int i = 0; i < strArr.length / 2; i++) {
                    int i2 = i * 2;
                    String str = null;
                    sb2.append((i2 < 0 || i2 >= strArr.length) ? null : strArr[i2]);
                    sb2.append(": ");
                    int i3 = i2 + 1;
                    if (i3 >= 0 && i3 < strArr.length) {
                        str = strArr[i3];
                    }
                    sb2.append(str);
                    sb2.append("\n");
                }
                return sb2.toString();
            default:
                return super.toString();
        }
    }
}
