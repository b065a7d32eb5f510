package app.home

import androidx.compose.runtime.Composable

@Composable
fun StatusCardRecomposer(
    running: Boolean,
    grantedCount: Int,
    requiredCount: Int,
    permissionsGranted: Boolean,
    fixAction: () -> Unit,
    onInfoClick: () -> Unit
) {
    // Passes grantedCount as the missing optional count and requiredCount as the missing critical
    // count; the other arguments go through unchanged.
    CompactPermissionStatusCard(
        hasAllRequiredPermissions = permissionsGranted,
        missingOptionalPermissions = grantedCount,
        missingCriticalPermissions = requiredCount,
        serviceRunning = running,
        onOpenSettings = fixAction,
        onDismiss = onInfoClick
    )
}
