package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.UpdateChecker
import com.lordavio.notificationmanager.app.core.UpdateInfo
import app.core.UpdateState
import com.lordavio.notificationmanager.ui.screens.apps.AppIcon
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel
import app.permissions.ui.PermissionsScreen
import com.lordavio.notificationmanager.ui.screens.subscription.FeatureItem
import subscription.ui.SubscriptionScreen
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import com.lordavio.notificationmanager.ui.update.UpdateHandlerDialog
import com.lordavio.notificationmanager.ui.update.UpdateNotificationCard
import com.lordavio.notificationmanager.ui.update.UpdateStateHandler

// Re-runs one composable with the arguments it was last called with; [screen] selects the composable.
class ScreenWrapper(
    val screen: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) {

    /**
     * Parameter order differs from storage: viewModel is stored second and modifier third, which
     * kind 4 relies on.
     */
    constructor(
        packageName: String,
        modifier: Modifier,
        viewModel: HomeViewModel,
    ) : this(4, packageName, viewModel, modifier)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Each kind casts first, second and third to its composable's parameter types. A mismatch
        // throws ClassCastException during composition.
        when (screen) {
            0 -> AppNavigation(first as NavHostController, second as UpdateChecker, third as Modifier)
            1 -> UpdateStateHandler(first as UpdateState, second as UpdateHandler, third as () -> Unit)
            2 -> UpdateHandlerDialog(first as UpdateInfo, second as () -> Unit, third as () -> Unit)
            3 -> UpdateNotificationCard(first as UpdateInfo, second as DownloadProgress, third as () -> Unit)
            // The modifier is passed before the view model, the reverse of the stored order.
            4 -> AppIcon(first as String, third as Modifier, second as HomeViewModel)
            5 -> PermissionsScreen(first as () -> Unit, second as PermissionSetupViewModel, third as Modifier)
            6 -> FeatureItem(first as ImageVector, second as String, third as Modifier)
            7 -> SubscriptionScreen(first as () -> Unit, second as SubscriptionViewModel, third as Modifier)
            else -> r1.a_2.a(
                first as NavBackStackEntry,
                second as SaveableStateHolder,
                third as (@Composable () -> Unit),
            )
        }
    }
}
