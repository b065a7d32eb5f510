/*
 * Receives values from one of two flows, picked by mode. Mode 0 treats each value as a
 * subscription status and sets the prompt flag. Any other mode treats each value as a notification
 * list, publishes it to the UI state and may start a package sync. Because one class serves both
 * flows, the caller must pair the mode with the flow's element type.
 */
package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.subscription.SubscriptionStatus
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeCollector(
    private val viewModel: HomeViewModel,
    private val mode: Int
) : FlowCollector<Any?> {

    suspend fun handleSubscriptionStatus(status: SubscriptionStatus) {
        if (status is SubscriptionStatus.Premium) {
            viewModel.mutableShowSubscriptionPrompt.value = false
        } else {
            // For non-premium users, the prompt shows when the subscription prompt has expired.
            viewModel.mutableShowSubscriptionPrompt.value = viewModel.preferencesManager.isSubscriptionPromptExpired()
        }
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            // A value of the wrong type throws ClassCastException out of emit.
            0 -> handleSubscriptionStatus(value as SubscriptionStatus)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val notifications = value as List<NotificationWithAppDetails>
                val permissionStatus = viewModel.permissionManager.checkPermissions()
                
                // Without all permissions the published list is emptied, though loading still ends
                // and the error is cleared.
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    notifications = if (permissionStatus.allGranted()) notifications else emptyList(),
                    isLoading = false,
                    error = null
                )

                if (permissionStatus.allGranted() && notifications.isNotEmpty()) {
                    viewModel.viewModelScope.launch { SyncPackagesAction(notifications, viewModel).invoke() }
                }
            }
        }
    }
}
