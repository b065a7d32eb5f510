/*
 * Starts a purchase for one plan and mirrors the outcome in the view model's UI state. Loading
 * turns on and any old error clears before the manager launches the billing flow. The response
 * code then picks the next state, and every path, including a thrown exception, ends with loading
 * off.
 */
package subscription.ui

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel

suspend fun launchPurchaseFlow(viewModel: SubscriptionViewModel, activity: Activity, planId: String) {
    try {
        // Each update copies the current value, so fields not named keep what they had.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            isLoading = true,
            error = null
        )
        val result = viewModel.subscriptionManager.launchBillingFlow(activity, planId)
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Success stores planId as the selected plan, and the error stays null from the
                // first update.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    selectedPlanId = planId,
                    isLoading = false
                )
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isLoading = false,
                    error = "Purchase was canceled"
                )
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isLoading = false,
                    error = "This subscription plan is not available."
                )
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isLoading = false,
                    error = "Billing service is not available. Please try again later."
                )
            }
            else -> {
                // Codes not matched above show the result's debugMessage.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isLoading = false,
                    error = "Failed to start purchase: ${result.debugMessage}"
                )
            }
        }
    } catch (e: Exception) {
        // An exception without a message falls back to fixed text.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            isLoading = false,
            error = e.message ?: "Failed to select plan"
        )
    }
}
