package com.lordavio.notificationmanager.ui.screens.home

import repository.NotificationRepository
import app.home.HomeUiState
import app.home.AppsScreenUpdateScope
import app.home.HideStatusAfterDelay
import app.home.CollectSubscriptionStatus
import app.home.RefreshStatusAction
import app.home.HomeStateCollector
import app.home.HomeInitAction
import app.home.RefreshPermissionsAction
import app.core.PermissionChecker
import app.core.PreferencesManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.services.AppDetailsService
import com.lordavio.notificationmanager.subscription.SubscriptionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    val permissionManager: PermissionChecker,
    val notificationRepository: NotificationRepository,
    val appDetailsService: AppDetailsService,
    val subscriptionManager: SubscriptionManager,
    val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * isLoading starts true; the first list from the database, a failed load or a failed
     * permission check sets it back to false.
     */
    val mutableUiState = MutableStateFlow(
        HomeUiState(
            permissionStatus = null,
            missingCriticalPermissions = emptyList(),
            missingOptionalPermissions = emptyList(),
            notifications = emptyList(),
            isServiceRunning = false,
            isLoading = true,
            error = null
        )
    )
    val uiState: StateFlow<HomeUiState> = mutableUiState.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    val selectedFilter = MutableStateFlow(AppsScreenUpdateScope.ALL)
    val filter = selectedFilter.asStateFlow()

    // True while the subscription prompt is to be shown
    val mutableShowSubscriptionPrompt = MutableStateFlow(false)
    val showSubscriptionPrompt = mutableShowSubscriptionPrompt.asStateFlow()

    /**
     * Each task runs in its own coroutine in viewModelScope and is cancelled when the ViewModel is
     * cleared.
     */
    init {
        viewModelScope.launch {
            RefreshStatusAction(this@HomeViewModel).invoke(this)
        }

        viewModelScope.launch {
            HomeStateCollector(this@HomeViewModel).invoke()
        }

        viewModelScope.launch {
            CollectSubscriptionStatus(this@HomeViewModel).invoke(this)
        }

        viewModelScope.launch {
            HideStatusAfterDelay(this@HomeViewModel).invoke(this)
        }
    }

    /**
     * Reads status, missing critical and missing optional in that order. If any call throws, these
     * fields keep their old values and only the error text is set.
     */
    fun refreshPermissions() {
        try {
            val permissionStatus = permissionManager.checkPermissionStatus()
            val missingPermissions = permissionManager.getMissingPermissions()
            val missingOptionalPermissions = permissionManager.getMissingSpecialPermissions()
            mutableUiState.value = mutableUiState.value.copy(
                permissionStatus = permissionStatus,
                missingCriticalPermissions = missingPermissions,
                missingOptionalPermissions = missingOptionalPermissions
            )
        } catch (e: Exception) {
            mutableUiState.value = mutableUiState.value.copy(
                isLoading = false,
                error = "Failed to check permissions: ${e.message}"
            )
        }
    }

    /**
     * Returns at once; the work runs later in viewModelScope.
     */
    fun loadInitialData() {
        viewModelScope.launch {
            HomeInitAction(this@HomeViewModel).invoke()
        }
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
    }

    fun setFilter(filter: AppsScreenUpdateScope) {
        selectedFilter.value = filter
    }

    /**
     * Re-reads the permissions; the capture service runs while notification access is enabled,
     * since the system binds the listener only then.
     */
    fun refreshServiceStatus() {
        refreshPermissions()
        mutableUiState.value = mutableUiState.value.copy(
            isServiceRunning = permissionManager.isNotificationListenerEnabled()
        )
    }

    /**
     * Hides the prompt and stores the time, which starts its 24-hour cooldown.
     */
    fun dismissSubscriptionPrompt() {
        viewModelScope.launch(block = RefreshPermissionsAction(this))
    }

    /**
     * Loads the list again, for example after a failed load ended the previous collection.
     */
    fun refreshNotifications() {
        mutableUiState.value = mutableUiState.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            HomeStateCollector(this@HomeViewModel).invoke()
        }
    }
}
