package subscription.ui

import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel

// Runs the manager's purchase query test; its result is not used here.
suspend fun testQueryPurchases(viewModel: SubscriptionViewModel) {
    try {
        // The result is discarded and exceptions are swallowed, so nothing reaches the UI state.
        val result = viewModel.subscriptionManager.testQueryPurchases()
    } catch (e: Exception) {
    }
}
