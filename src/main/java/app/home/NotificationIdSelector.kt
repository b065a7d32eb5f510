/*
 * Selects the id of the notification wrapped in each entry and returns it typed as Any.
 */
package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails

object NotificationIdSelector : (NotificationWithAppDetails) -> Any {
    override fun invoke(notificationWithAppDetails: NotificationWithAppDetails): Any = notificationWithAppDetails.notification.id
}
