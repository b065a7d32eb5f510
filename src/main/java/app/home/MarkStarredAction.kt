package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * idx names the notification and idx1 is the value passed on to markAsStarred.
 */
class MarkStarredAction(
    private val this_RefreshStatus: HomeViewModel,
    private val idx: Long,
    private val idx1: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures become an error message in the UI state instead of propagating.
        try {
            this_RefreshStatus.notificationRepository
                .dao
                .markAsStarred(idx, idx1)
        } catch (e: Exception) {
            this_RefreshStatus.mutableUiState.value = this_RefreshStatus
                .mutableUiState.value
                .copy(error = "Failed to update notification: ${e.message}")
        }
    }
}
