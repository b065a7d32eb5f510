/*
 * Three states, Unknown, Verified and Compromised, with a Kotlin EnumEntries list computed once
 * from values() and shared.
 */
package com.lordavio.notificationmanager.subscription;

public enum IntegrityState {

    Unknown,
    Verified,
    Compromised;

    private static final kotlin.enums.EnumEntries<IntegrityState> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<IntegrityState> getEntries() {
        return ENTRIES;
    }
}
