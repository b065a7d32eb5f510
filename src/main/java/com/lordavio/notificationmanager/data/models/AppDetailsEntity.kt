/*
 * Room row for one installed app, holding its display name, optional icon bytes and sync
 * bookkeeping, keyed by package name, which notification rows reference.
 */
package com.lordavio.notificationmanager.data.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on packageName repeats the uniqueness the primary key already enforces.
 */
@Entity(
    tableName = "app_details",
    indices = [Index(value = ["packageName"], unique = true), Index("appName"), Index("syncedFromFirestore")]
)
data class AppDetailsEntity(
    @PrimaryKey
    val packageName: String,
    val appName: String,
    val iconData: ByteArray?,
    val lastUpdated: Long = System.currentTimeMillis(),
    val isSystemApp: Boolean = false,
    val syncedFromFirestore: Boolean = false,
    val lastSyncAttempt: Long? = null,
    val syncAttemptCount: Int = 0
)
