/*
 * Room query result that joins one notification row to the app row with the same packageName,
 * which the foreign key requires to exist.
 */
package com.lordavio.notificationmanager.data.models

import androidx.room.Embedded
import androidx.room.Relation

data class NotificationWithAppDetails(
    @Embedded
    val notification: NotificationEntity,
    @Relation(parentColumn = "packageName", entityColumn = "packageName")
    val appDetails: AppDetailsEntity
)
