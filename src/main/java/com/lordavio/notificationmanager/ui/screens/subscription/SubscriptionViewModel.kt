package com.lordavio.notificationmanager.ui.screens.subscription

import subscription.ui.SubscriptionUiState
import subscription.ui.ObserveSubscriptionStatus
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
    private val subscriptionManager: SubscriptionManager,
    firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {

    private val _state = MutableStateFlow(
        SubscriptionUiState(
            subscriptionStatus = null,
            subscriptionPlans = emptyList(),
            selectedPlan = null,
            isLoading = false,
            error = null
        )
    )
    val state: StateFlow<SubscriptionUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            ObserveSubscriptionStatus()
        }

        // Load subscription plans
        _state.value = _state.value.copy(
            subscriptionPlans = subscriptionManager.getSubscriptionPlans()
        )

        // Track subscription page view
        try {
            // Reads the status held at this moment; the initial null counts as not subscribed.
            val subscriptionStatus = _state.value.subscriptionStatus
            val isSubscribed = subscriptionStatus is SubscriptionStatus.Premium

            val bundle = Bundle().apply {
                putBoolean("is_currently_subscribed", isSubscribed)

                // The type check is repeated so the compiler can smart-cast to Premium; the
                // boolean alone does not narrow the type.
                if (isSubscribed && subscriptionStatus is SubscriptionStatus.Premium) {
                    putString("current_plan_type", subscriptionStatus.planType)
                    putBoolean("auto_renewing", subscriptionStatus.autoRenewing)
                }

                // Milliseconds since the epoch at the moment the page is viewed.
                putLong("view_timestamp", System.currentTimeMillis())
            }

            // Logged once per ViewModel creation; any exception here is swallowed so setup still
            // completes.
            firebaseAnalytics.logEvent("subscription_page_viewed", bundle)
        } catch (e: Exception) {
            // Analytics errors are ignored
        }
    }
}
