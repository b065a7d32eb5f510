/*
 * Collects the distinct package names from the given notifications and asks the view model's app
 * details service to sync just those, skipping the call when the list is empty.
 */
package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

/**
 * Sync specific packages in background
 */
class SyncPackagesAction(
    private val notifications: List<NotificationWithAppDetails>,
    private val viewModel: HomeViewModel,
) {
    suspend fun invoke() {
        // Any exception is swallowed, so the caller cannot tell whether the sync happened.
        try {
            val packages = notifications.map { notificationWithDetails ->
                notificationWithDetails.notification.packageName
            }.distinct()

            if (packages.isNotEmpty()) {
                viewModel.appDetailsService.syncSpecificPackages(packages)
            }
        } catch (ex: Exception) {
            // Silent fail
        }
    }
}
