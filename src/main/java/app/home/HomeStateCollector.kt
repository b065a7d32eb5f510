/*
 * Drives the home list from the search query and filter: any change to either restarts the
 * notification flow built from that pair, cancelling the prior one, and each result goes to the
 * view model's collector.
 */
package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class HomeStateCollector(
    private val viewModel: HomeViewModel,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun invoke() {
        // After an upstream failure is caught the flow completes, so later query or filter changes
        // are no longer observed.
        combine(viewModel.searchQuery, viewModel.filter) { query, filter -> query to filter }
            .transformLatest(NotificationsFlowBuilder(viewModel))
            .onStart(EmitEmptyList())
            .catch { e ->
                viewModel.mutableUiState.value = viewModel.mutableUiState.value
                    .copy(isLoading = false, error = e.message ?: "Unknown error occurred")
            }
            .collect(HomeCollector(viewModel, 1))
    }
}
