/*
 * Three account states, Licensed, Unlicensed and Unknown, exposed through a Kotlin EnumEntries
 * list built once from values().
 */
package com.lordavio.notificationmanager.subscription;

public enum AccountDetails {

    Licensed,
    Unlicensed,
    Unknown;

    private static final kotlin.enums.EnumEntries<AccountDetails> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AccountDetails> getEntries() {
        return ENTRIES;
    }
}
