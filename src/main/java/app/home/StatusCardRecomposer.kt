/*
 * Adapts status-card parameter names to CompactPermissionStatusCard's names, without adding logic
 * or state.
 */
package app.home

import androidx.compose.runtime.Composable

/**
 * The renames are running to serviceRunning, fixAction to onOpenSettings, and permissionsGranted
 * to hasAllRequiredPermissions.
 */
@Composable
fun StatusCardRecomposer(
    running: Boolean,
    missingOptionalPermissions: Int,
    missingCriticalPermissions: Int,
    permissionsGranted: Boolean,
    fixAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // Passes every argument through unchanged.
    CompactPermissionStatusCard(
        hasAllRequiredPermissions = permissionsGranted,
        missingOptionalPermissions = missingOptionalPermissions,
        missingCriticalPermissions = missingCriticalPermissions,
        serviceRunning = running,
        onOpenSettings = fixAction,
        onDismiss = onDismiss
    )
}
