/*
 * Holds the permission setup screen's state and opens system settings pages. A check runs at
 * construction and on each checkPermissions call, launching PermissionStateLoader with this view
 * model. openSettings maps a page number to one of four settings intents and starts it from the
 * given context.
 */
package com.lordavio.notificationmanager.ui.screens.permissions

import app.permissions.ui.PermissionSetupUiState
import app.permissions.ui.PermissionStateLoader
import app.core.PermissionChecker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionSetupViewModel @Inject constructor(
    @JvmField val permissionManager: PermissionChecker
) : ViewModel() {

    /**
     * A public field, so any code holding this view model, including the loader it is passed to,
     * can write the state directly.
     */
    @JvmField val mutableState = MutableStateFlow(
        PermissionSetupUiState(
            permissionStatus = null,
            missingCriticalPermissions = emptyList(),
            missingOptionalPermissions = emptyList(),
            isLoading = false,
            error = null
        )
    )
    val state: StateFlow<PermissionSetupUiState> = mutableState.asStateFlow()

    init {
        // Runs once per instance; later checks need an explicit checkPermissions call.
        checkPermissions()
    }

    fun checkPermissions() {
        viewModelScope.launch {
            // The loader is cast to a suspending lambda with a CoroutineScope receiver and called
            // with the launched scope; the cast is unchecked, so a type mismatch shows up only as
            // a runtime ClassCastException.
            @Suppress("UNCHECKED_CAST")
            (PermissionStateLoader(this@PermissionSetupViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    /**
     * Starts the system settings page for page 0 notification access, 1 battery optimization,
     * 2 display over other apps, 3 modify system settings.
     */
    fun openSettings(context: Context, page: Int) {
        // Pages 1 to 3 target this app's own package; page 0's screen takes no data.
        val packageUri = Uri.parse("package:${context.packageName}")
        // Any page other than 0, 1 or 2, negative ones included, opens modify system settings.
        val intent = when (page) {
            0 -> Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            1 -> Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri)
            2 -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri)
            else -> Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri)
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity; startActivity
        // throws ActivityNotFoundException if no screen handles the intent.
        context.startActivity(intent)
    }
}
