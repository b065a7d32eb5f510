package app.home

import androidx.compose.runtime.Composable
import app.di.NavigationAction

/**
 * Holds the section's arguments as a composable lambda; changed values need a new instance to
 * show.
 */
internal class SetupSectionRecomposer(
    private val isSetupComplete: Boolean,
    private val itemCount: Int,
    private val sectionIndex: Int,
    private val serviceRunning: Boolean,
    private val action: NavigationAction
) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        EnhancedSetupSection(
            isSetupComplete = isSetupComplete,
            serviceRunning = serviceRunning,
            itemCount = itemCount,
            sectionIndex = sectionIndex,
            action = action
        )
    }
}
