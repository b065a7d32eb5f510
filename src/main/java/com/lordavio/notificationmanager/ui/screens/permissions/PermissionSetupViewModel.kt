package com.lordavio.notificationmanager.ui.screens.permissions

import app.permissions.ui.PermissionSetupUiState
import app.permissions.ui.PermissionStateLoader
import app.core.PermissionChecker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionSetupViewModel @Inject constructor(
    private val permissionManager: PermissionChecker
) : ViewModel() {

    /**
     * Status is null and both lists are empty until the first check finishes.
     */
    private val _state = MutableStateFlow(
        PermissionSetupUiState(
            permissionStatus = null,
            missingPermissions = emptyList(),
            grantedPermissions = emptyList(),
            allPermissionsGranted = false,
            error = null
        )
    )
    val state: StateFlow<PermissionSetupUiState> = _state.asStateFlow()

    /**
     * Runs a check as soon as the ViewModel is created; checkPermissions can be called again later
     * to refresh.
     */
    init {
        checkPermissions()
    }

    fun checkPermissions() {
        viewModelScope.launch {
            PermissionStateLoader()
        }
    }
}
