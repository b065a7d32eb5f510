/*
 * Room row for one captured notification, linked to its app row by packageName; deleting the app
 * row also deletes its notifications through the cascade.
 */
package com.lordavio.notificationmanager.data.models

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Because of the foreign key, an app row with the same packageName must exist before a
 * notification is inserted, or the insert fails.
 */
@Entity(
    tableName = "notifications",
    foreignKeys = [ForeignKey(
        entity = AppDetailsEntity::class,
        parentColumns = ["packageName"],
        childColumns = ["packageName"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("packageName"), Index("timestamp"), Index("category")]
)
/**
 * An id of 0 lets Room generate the key on insert.
 */
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val packageName: String,
    val title: String?,
    val content: String?,
    val timestamp: Long,
    val category: String?,
    val priority: Int,
    val isStarred: Boolean = false,
    val iconResourceName: String?,
    val smallIconData: ByteArray?,
    val groupKey: String?,
    val tag: String?,
    val notificationId: Int,
    val largeIconData: ByteArray?,
    val bigTextContent: String?,
    val subText: String?,
    val actions: String?,
    val extras: String?
)
