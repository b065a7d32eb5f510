package app.home

import androidx.compose.runtime.Composable
import app.di.NavigationAction

@Composable
fun StatusCardRecomposer(
    running: Boolean,
    grantedCount: Int,
    requiredCount: Int,
    permissionsGranted: Boolean,
    fixAction: NavigationAction,
    onInfoClick: (() -> Unit)?
) {
    // Passes grantedCount as grantedOptionalCount and requiredCount as totalOptionalCount; the
    // other arguments go through unchanged.
    CompactPermissionStatusCard(
        running = running,
        grantedOptionalCount = grantedCount,
        totalOptionalCount = requiredCount,
        permissionsGranted = permissionsGranted,
        fixAction = fixAction,
        onInfoClick = onInfoClick
    )
}
