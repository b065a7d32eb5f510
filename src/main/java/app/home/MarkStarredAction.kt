/*
 * Sets the starred value of one stored notification inside a caller-supplied scope, and reports
 * any exception as an error on the home UI state.
 */
package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * notificationId names the notification and starred is the value passed on to markAsStarred.
 */
class MarkStarredAction(
    private val viewModel: HomeViewModel,
    private val notificationId: Long,
    private val starred: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.notificationRepository
                .dao
                .markAsStarred(notificationId, starred)
        } catch (e: Exception) {
            // The notification list in the UI state is not touched here; only the error is set.
            viewModel.mutableUiState.value = viewModel
                .mutableUiState.value
                .copy(error = "Failed to update notification: ${e.message}")
        }
    }
}
