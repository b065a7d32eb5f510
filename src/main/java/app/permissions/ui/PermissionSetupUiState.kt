/*
 * Immutable screen state: permission status, missing critical and optional permissions, loading
 * flag, error message.
 */
package app.permissions.ui

import app.core.PermissionStatus

data class PermissionSetupUiState(
    val permissionStatus: PermissionStatus?,
    val missingCriticalPermissions: List<String>,
    val missingOptionalPermissions: List<String>,
    val isLoading: Boolean,
    val error: String?
)
