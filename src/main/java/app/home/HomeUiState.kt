/*
 * Immutable snapshot of the home screen; every field has a default, so updates elsewhere go
 * through copy.
 */
package app.home

import app.core.PermissionStatus

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails

data class HomeUiState(
    val permissionStatus: PermissionStatus? = null,
    val missingCriticalPermissions: List<String> = emptyList(),
    val missingOptionalPermissions: List<String> = emptyList(),
    val notifications: List<NotificationWithAppDetails> = emptyList(),
    val isServiceRunning: Boolean = false,
    val isLoading: Boolean = true,
    val error: String? = null
)
