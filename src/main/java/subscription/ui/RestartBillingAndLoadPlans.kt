package subscription.ui

import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel

// Restarts the billing client, gives it time to reconnect, then reloads the plans.
suspend fun restartBillingAndLoadPlans(viewModel: SubscriptionViewModel) {
    try {
        viewModel.subscriptionManager.forceRestartBillingClient()
        kotlinx.coroutines.delay(3000)
        // State changes only if getSubscriptionPlans returns; any exception leaves the plans as
        // they were.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            plans = viewModel.subscriptionManager.getSubscriptionPlans()
        )
    } catch (e: Exception) {
    }
}
