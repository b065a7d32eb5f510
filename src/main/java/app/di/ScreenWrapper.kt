/*
 * Holds up to three untyped arguments and passes them to one composable, casting each back to the
 * type that composable needs. The order in which arguments are stored must match the casts in
 * invoke. A mismatch throws ClassCastException only when invoke runs, not at construction.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import app.core.UpdateChecker
import app.common.CoreUtils
import app.core.VersionUpdateInfo
import app.core.UpdateState
import app.ui.apps.AppNotificationsScreen
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel
import app.permissions.ui.PermissionsScreen
import subscription.ui.CompactFeatureItem
import subscription.ui.SubscriptionScreen
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel

// Re-runs one composable with the arguments it was last called with; [screen] selects the composable.
class ScreenWrapper(
    val screen: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) {

    /**
     * Screen 4 stores the view model as second and the modifier as third, even though the
     * parameters arrive modifier first. Case 4 in invoke reverses this swap when it calls
     * AppNotificationsScreen.
     */
    constructor(
        packageName: String,
        modifier: Modifier,
        viewModel: HomeViewModel,
    ) : this(4, packageName, viewModel, modifier)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any screen number outside 0 to 7 draws nothing, because this when has no else branch.
        when (screen) {
            0 -> AppNavigation(first as NavHostController, second as UpdateChecker, third as Modifier)
            1 -> CoreUtils.updateHandler(first as UpdateState, second as () -> Unit, third as () -> Unit)
            2 -> CoreUtils.optionalUpdateDialog(first as VersionUpdateInfo, second as ActionLambda2, third as () -> Unit)
            3 -> CoreUtils.updateNotificationCard(first as UpdateState, second as () -> Unit, third as () -> Unit)
            4 -> AppNotificationsScreen(first as String, third as Modifier, second as HomeViewModel)
            5 -> PermissionsScreen(first as () -> Unit, second as PermissionSetupViewModel, third as Modifier)
            6 -> CompactFeatureItem(first as ImageVector, second as String, third as Modifier)
            7 -> SubscriptionScreen(first as () -> Unit, second as SubscriptionViewModel, third as Modifier)
        }
    }
}
