/*
 * Six feature constants, from SEARCH_NOTIFICATIONS to PRIORITY_NOTIFICATIONS, in declaration
 * order; getEntries returns one shared Kotlin EnumEntries list built from values() at class load.
 */
package com.lordavio.notificationmanager.subscription;

public enum PremiumFeature {

    SEARCH_NOTIFICATIONS,
    EXPORT_DATA,
    APP_BLOCKING,
    ADVANCED_ANALYTICS,
    CUSTOM_CATEGORIES,
    PRIORITY_NOTIFICATIONS;

    private static final kotlin.enums.EnumEntries<PremiumFeature> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<PremiumFeature> getEntries() {
        return ENTRIES;
    }
}
