/*
 * Holds the subscription screen's state: status, plans, selected plan, loading flag and error. At
 * construction it starts observeSubscriptionStatus in viewModelScope, fills plans from
 * SubscriptionManager synchronously, then logs a page-view analytics event. Purchases and the
 * debug premium grants each run in their own viewModelScope coroutine and are cancelled when the
 * view model is cleared.
 */
package com.lordavio.notificationmanager.ui.screens.subscription

import subscription.ui.SubscriptionUiState
import subscription.ui.observeSubscriptionStatus
import subscription.ui.launchPurchaseFlow
import subscription.ui.SubscriptionLoadCoroutine
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.subscription.SubscriptionManager
import com.lordavio.notificationmanager.subscription.SubscriptionStatus
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    val subscriptionManager: SubscriptionManager,
    firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {

    val mutableState = MutableStateFlow(
        SubscriptionUiState(
            subscriptionStatus = null,
            plans = emptyList(),
            selectedPlanId = null,
            isLoading = false,
            error = null
        )
    )
    val state: StateFlow<SubscriptionUiState> = mutableState.asStateFlow()

    init {
        // Runs concurrently with the rest of init; the code below does not wait for it.
        viewModelScope.launch {
            observeSubscriptionStatus(this@SubscriptionViewModel)
        }

        // Load subscription plans
        mutableState.value = mutableState.value.copy(
            plans = subscriptionManager.getSubscriptionPlans()
        )

        // Track subscription page view
        try {
            // Reads whatever status the state holds at this point in init; while it is still the
            // initial null, isSubscribed is false and no plan fields are logged.
            val subscriptionStatus = mutableState.value.subscriptionStatus
            val isSubscribed = subscriptionStatus is SubscriptionStatus.Premium

            val bundle = Bundle().apply {
                putBoolean("is_currently_subscribed", isSubscribed)

                // The is check smart-casts subscriptionStatus so planType and autoRenewing can be
                // read.
                if (isSubscribed && subscriptionStatus is SubscriptionStatus.Premium) {
                    putString("current_plan_type", subscriptionStatus.planType)
                    putBoolean("auto_renewing", subscriptionStatus.autoRenewing)
                }

                // Epoch milliseconds from the device clock.
                putLong("view_timestamp", System.currentTimeMillis())
            }

            // Any exception thrown while building or logging the event is swallowed, so analytics
            // cannot abort init.
            firebaseAnalytics.logEvent("subscription_page_viewed", bundle)
        } catch (e: Exception) {
            // Analytics errors are ignored
        }
    }

    /**
     * Returns the SubscriptionLoadCoroutine constructed for this view model rather than Unit.
     */
    fun loadSubscriptionStatus() = SubscriptionLoadCoroutine(this)

    /**
     * Clears only the error; status, plans and selection stay as they are.
     */
    fun clearError() {
        mutableState.value = mutableState.value.copy(error = null)
    }

    fun purchaseSubscription(planId: String, activity: Activity) {
        // The Activity stays referenced by this coroutine until the purchase flow returns or the
        // view model is cleared.
        viewModelScope.launch { launchPurchaseFlow(this@SubscriptionViewModel, activity, planId) }
    }

    /**
     * Same as purchaseSubscription under another name.
     */
    fun subscribe(planId: String, activity: Activity) = purchaseSubscription(planId, activity)

    // Debug tools only (shown in debuggable builds)
    fun grantTestPremium(durationDays: Int) {
        // Cancelled if the view model is cleared before the grant completes.
        viewModelScope.launch { subscriptionManager.grantTestPremium(durationDays) }
    }

    fun resetToFree() {
        viewModelScope.launch { subscriptionManager.resetToFree() }
    }
}
