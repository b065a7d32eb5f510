/*
 * Screen state for subscriptions, replaced through copy so only named fields change, as
 * launchPurchaseFlow does.
 */
package subscription.ui

import com.lordavio.notificationmanager.subscription.SubscriptionPlan
import com.lordavio.notificationmanager.subscription.SubscriptionStatus

data class SubscriptionUiState(
    val subscriptionStatus: SubscriptionStatus?,
    val plans: List<SubscriptionPlan>,
    val selectedPlanId: String?,
    val isLoading: Boolean,
    val error: String?
)
