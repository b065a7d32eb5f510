/*
 * Four values, Play, Unknown, Sideloaded and Modified, listed in declaration order by a Kotlin
 * EnumEntries field built once at class load.
 */
package com.lordavio.notificationmanager.subscription;

public enum AppIntegrityVerdict {

    Play,
    Unknown,
    Sideloaded,
    Modified;

    private static final kotlin.enums.EnumEntries<AppIntegrityVerdict> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AppIntegrityVerdict> getEntries() {
        return ENTRIES;
    }
}
