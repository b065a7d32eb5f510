/*
 * Waits five seconds, then ends a loading state that is still active and also clears any error.
 */
package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HideStatusAfterDelay(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is in milliseconds; if the calling scope is cancelled during the wait, the
        // reset is skipped.
        delay(5000)

        // Only clear loading state if it is still set
        if (viewModel.mutableUiState.value.isLoading) {
            viewModel.mutableUiState.value = viewModel
                .mutableUiState.value
                .copy(
                    isLoading = false,
                    error = null
                )
        }
    }
}
