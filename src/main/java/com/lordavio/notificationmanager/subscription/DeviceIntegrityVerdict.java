/*
 * A two-valued verdict, meeting device integrity or not, whose getEntries returns a shared Kotlin
 * EnumEntries list created once from values().
 */
package com.lordavio.notificationmanager.subscription;

public enum DeviceIntegrityVerdict {

    MeetsDeviceIntegrity,
    DoesNotMeetDeviceIntegrity;

    private static final kotlin.enums.EnumEntries<DeviceIntegrityVerdict> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<DeviceIntegrityVerdict> getEntries() {
        return ENTRIES;
    }
}
