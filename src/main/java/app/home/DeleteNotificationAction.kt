package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class DeleteNotificationAction(
    private val this_RefreshStatus: HomeViewModel,
    private val idx: Long
) : suspend (CoroutineScope) -> Unit {

    /**
     * A failed delete shows up as an error message in the UI state; on success the state is
     * untouched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            this_RefreshStatus.notificationRepository
                .dao
                .deleteNotificationById(idx)
        } catch (e: Exception) {
            this_RefreshStatus.mutableUiState.value = this_RefreshStatus
                .mutableUiState.value
                .copy(error = "Failed to delete notification: ${e.message}")
        }
    }
}
