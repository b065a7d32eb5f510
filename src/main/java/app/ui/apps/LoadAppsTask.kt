package app.ui.apps

import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the Apps list in step with the stored apps and their notifications; each emission
 * replaces the rows and re-applies the current filter. A failure ends loading with its message.
 */
class LoadAppsTask(
    private val viewModel: AppsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._uiState
        state.value = state.value.copy(isLoading = true, error = null)
        try {
            viewModel.notificationRepository.dao.getAppsWithNotifications().collect { rows ->
                // Apps the user switched off stay off across reloads.
                val blocked = viewModel._blockedPackages.value
                val apps = rows.map {
                    AppInfoWithStats(
                        packageName = it.appDetails.packageName,
                        appName = it.appDetails.appName,
                        iconData = it.appDetails.iconData,
                        notificationCount = it.notifications.size,
                        isActive = it.notifications.isNotEmpty(),
                        isEnabled = it.appDetails.packageName !in blocked
                    )
                }
                state.value = state.value.copy(apps = apps, isLoading = false, error = null)
                viewModel.applyFilter(state.value.filter)
            }
        } catch (e: Exception) {
            state.value = state.value.copy(isLoading = false, error = e.message ?: "Unknown error")
        }
    }
}
