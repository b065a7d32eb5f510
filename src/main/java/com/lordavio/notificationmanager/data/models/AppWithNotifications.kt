/*
 * Room query result that pairs one app row with all notification rows sharing its packageName; an
 * app with none gets an empty list.
 */
package com.lordavio.notificationmanager.data.models

import androidx.room.Embedded
import androidx.room.Relation

data class AppWithNotifications(
    @Embedded
    val appDetails: AppDetailsEntity,
    @Relation(parentColumn = "packageName", entityColumn = "packageName")
    val notifications: List<NotificationEntity>
)
