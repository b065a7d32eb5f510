package app.ui.apps

import com.lordavio.notificationmanager.subscription.SubscriptionStatus
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts each status the flow emits into the subscription screen's state (mode 1 is the only one
 * the app uses).
 */
class SubscriptionStatusCollector(
    private val viewModel: SubscriptionViewModel,
    private val mode: Int
) : FlowCollector<SubscriptionStatus> {

    override suspend fun emit(value: SubscriptionStatus) {
        viewModel.mutableState.value = viewModel.mutableState.value.copy(subscriptionStatus = value)
    }
}
