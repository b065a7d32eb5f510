package app.home

import androidx.compose.runtime.Composable

/**
 * Holds the section's arguments as a composable lambda; changed values need a new instance to
 * show.
 */
internal class SetupSectionRecomposer(
    private val isSetupComplete: Boolean,
    private val itemCount: Int,
    private val sectionIndex: Int,
    private val serviceRunning: Boolean,
    private val action: () -> Unit
) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        EnhancedSetupSection(
            hasAllRequiredPermissions = isSetupComplete,
            missingOptionalPermissions = itemCount,
            missingCriticalPermissions = sectionIndex,
            serviceRunning = serviceRunning,
            onOpenNotificationSettings = action
        )
    }
}
