package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NotificationsFlowBuilder(
    private val viewModel: HomeViewModel
) : suspend (FlowCollector<List<NotificationWithAppDetails>>, Pair<String, AppsScreenUpdateScope>) -> Unit {

    override suspend fun invoke(
        this_RefreshStatus: FlowCollector<List<NotificationWithAppDetails>>,
        p1: Pair<String, AppsScreenUpdateScope>
    ) {
        val (query, filter) = p1
        // Filter ordinal 0 selects all notifications and 1 only starred ones; any other ordinal
        // throws.
        val flow: Flow<List<NotificationWithAppDetails>> = when (filter.ordinal) {
            0 -> viewModel.notificationRepository.dao.getAllNotificationsWithAppDetails()
            1 -> viewModel.notificationRepository.dao.getStarredNotificationsWithAppDetails()
            else -> throw NoWhenBranchMatchedException()
        }
        // Apply the query only when it is not blank
        val query2: Flow<List<NotificationWithAppDetails>> = if (!query.isBlank()) {
            // A whitespace-only query such as "  " counts as blank and leaves the source flow
            // unfiltered.
            LanguageFlow(flow, query, 0)
        } else {
            flow
        }
        // Forwards every list from the chosen flow until it completes or collection is cancelled.
        this_RefreshStatus.emitAll(query2)
    }
}
