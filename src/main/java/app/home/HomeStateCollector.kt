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
        // transformLatest cancels the previous notifications load when the query or filter
        // changes. catch only sees failures from the steps above it, not from the final collector.
        combine(viewModel.searchQuery, viewModel.filter, HomeFlowStep(3, null))
            .transformLatest(NotificationsFlowBuilder(viewModel, null))
            .onStart(HomeStartStep(2, null))
            .catch(HomeFlowStep(viewModel, null))
            .collect(HomeStateUpdater(viewModel, 1))
    }
}
