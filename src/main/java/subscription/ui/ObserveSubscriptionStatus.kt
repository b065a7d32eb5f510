/*
 * Collects the manager's subscription status flow into a SubscriptionStatusCollector, suspending
 * for as long as the flow runs.
 */
package subscription.ui

import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import app.ui.apps.SubscriptionStatusCollector

suspend fun observeSubscriptionStatus(viewModel: SubscriptionViewModel) {
    viewModel.subscriptionManager.getSubscriptionStatus().collect(SubscriptionStatusCollector(viewModel, 1))
}
