package com.lordavio.notificationmanager.subscription;

public enum IntegrityState {

    Unknown,
    Verified,
    Compromised;

    /**
     * Built once when the class loads, so getEntries returns the same object on every call.
     */
    private static final t2.a_2 ENTRIES = r1.a_2.t(values());

    public static t2.a_2 getEntries() {
        return ENTRIES;
    }
}
