/*
 * Four status values, from SERVICE_DISCONNECTED through PARTIAL_LOADED, plus a Kotlin EnumEntries
 * list created once from values() and returned by getEntries.
 */
package com.lordavio.notificationmanager.subscription;

public enum PricingStatus {

    SERVICE_DISCONNECTED,
    LOADING,
    LOADED_FROM_GOOGLE_PLAY,
    PARTIAL_LOADED;

    private static final kotlin.enums.EnumEntries<PricingStatus> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<PricingStatus> getEntries() {
        return ENTRIES;
    }
}
