package com.lordavio.notificationmanager.subscription;

public enum PremiumFeature {

    SEARCH_NOTIFICATIONS,
    EXPORT_DATA,
    APP_BLOCKING,
    ADVANCED_ANALYTICS,
    CUSTOM_CATEGORIES,
    PRIORITY_NOTIFICATIONS;

    /**
     * Built once when the class loads, so getEntries returns the same object on every call.
     */
    private static final t2.a_2 ENTRIES = r1.a_2.t(values());

    public static t2.a_2 getEntries() {
        return ENTRIES;
    }
}
