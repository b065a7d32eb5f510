/*
 * Maps a notification with app details to its notification id.
 */
package app.ui.apps

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails

fun NotificationKeySelector(notificationWithAppDetails: NotificationWithAppDetails) =
    notificationWithAppDetails.notification.id
