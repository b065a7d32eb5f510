/*
 * Deletes one stored notification by id inside a caller-supplied coroutine scope, and turns any
 * exception into an error message on the home UI state.
 */
package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class DeleteNotificationAction(
    private val viewModel: HomeViewModel,
    private val notificationId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.notificationRepository
                .dao
                .deleteNotificationById(notificationId)
        } catch (e: Exception) {
            // Only error changes here; copy keeps the notification list and loading flag as they
            // were.
            viewModel.mutableUiState.value = viewModel
                .mutableUiState.value
                .copy(error = "Failed to delete notification: ${e.message}")
        }
    }
}
