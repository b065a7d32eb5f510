package com.lordavio.notificationmanager.ui.screens.home

import repository.NotificationRepository
import app.home.HomeUiState
import homescreen.AppsScreenUpdateScope
import app.home.HideStatusAfterDelay
import app.home.CollectSubscriptionStatus
import app.home.RefreshStatusAction
import app.home.HomeStateCollector
import app.home.HomeInitAction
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
    private val permissionManager: PermissionChecker,
    private val notificationRepository: NotificationRepository,
    private val appDetailsService: AppDetailsService,
    private val subscriptionManager: SubscriptionManager,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * isLoading starts true; in the code shown, only a failed permission check sets it back to
     * false.
     */
    private val _uiState = MutableStateFlow(
        HomeUiState(
            permissionStatus = null,
            missingPermissions = emptyList(),
            grantedPermissions = emptyList(),
            apps = emptyList(),
            allPermissionsGranted = false,
            isLoading = true,
            error = null
        )
    )
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    private val _filter = MutableStateFlow(AppsScreenUpdateScope.ALL)
    private val filter = _filter.asStateFlow()

    private val _loading = MutableStateFlow(false)
    private val loading = _loading.asStateFlow()

    /**
     * Each task runs in its own coroutine in viewModelScope and is cancelled when the ViewModel is
     * cleared.
     */
    init {
        viewModelScope.launch {
            RefreshStatusAction()
        }

        viewModelScope.launch {
            HomeStateCollector()
        }

        viewModelScope.launch {
            CollectSubscriptionStatus()
        }

        viewModelScope.launch {
            HideStatusAfterDelay()
        }
    }

    /**
     * Reads status, missing and granted in that order. If any call throws, these fields keep their
     * old values and only the error text is set.
     */
    private fun refreshPermissions() {
        try {
            val permissionStatus = permissionManager.checkPermissionStatus()
            val missingPermissions = permissionManager.getMissingPermissions()
            val grantedPermissions = permissionManager.getGrantedPermissions()
            // allPermissionsGranted is taken from the status just read, so it cannot disagree with
            // permissionStatus.
            _uiState.value = _uiState.value.copy(
                permissionStatus = permissionStatus,
                missingPermissions = missingPermissions,
                grantedPermissions = grantedPermissions,
                allPermissionsGranted = permissionStatus.allGranted
            )
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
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
            HomeInitAction()
        }
    }
}
