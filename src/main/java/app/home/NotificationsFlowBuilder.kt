/*
 * Builds the notification stream for a query and filter pair and forwards it to the given
 * collector. The filter picks which repository flow to read. A non-blank query wraps that flow so
 * each list goes through HomeFlowCollector. emitAll then relays every list until the source
 * completes.
 */
package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class NotificationsFlowBuilder(
    private val viewModel: HomeViewModel
) : suspend (FlowCollector<List<NotificationWithAppDetails>>, Pair<String, AppsScreenUpdateScope>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<NotificationWithAppDetails>>,
        queryAndFilter: Pair<String, AppsScreenUpdateScope>
    ) {
        val (query, filter) = queryAndFilter
        // ALL selects all notifications and STARRED only starred ones.
        val flow: Flow<List<NotificationWithAppDetails>> = when (filter) {
            AppsScreenUpdateScope.ALL -> viewModel.notificationRepository.dao.getAllNotificationsWithAppDetails()
            AppsScreenUpdateScope.STARRED -> viewModel.notificationRepository.dao.getStarredNotificationsWithAppDetails()
        }
        // Apply the query only when it is not blank
        val filteredFlow: Flow<List<NotificationWithAppDetails>> = if (!query.isBlank()) {
            // Passes the wrapping flow's own collector and the query, so HomeFlowCollector gets
            // both each time the source flow is collected.
            flow { flow.collect(HomeFlowCollector(0, this, query)) }
        } else {
            flow
        }
        collector.emitAll(filteredFlow)
    }
}
