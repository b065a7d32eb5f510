/*
 * Stores the setup section's inputs as fixed values. When invoked as a composable lambda, it hands
 * them to EnhancedSetupSection, passing the stored action as onOpenNotificationSettings.
 */
package app.home

import androidx.compose.runtime.Composable

internal class SetupSectionRecomposer(
    private val hasAllRequiredPermissions: Boolean,
    private val missingOptionalPermissions: Int,
    private val missingCriticalPermissions: Int,
    private val serviceRunning: Boolean,
    private val action: () -> Unit
) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        EnhancedSetupSection(
            hasAllRequiredPermissions = hasAllRequiredPermissions,
            missingOptionalPermissions = missingOptionalPermissions,
            missingCriticalPermissions = missingCriticalPermissions,
            serviceRunning = serviceRunning,
            onOpenNotificationSettings = action
        )
    }
}
