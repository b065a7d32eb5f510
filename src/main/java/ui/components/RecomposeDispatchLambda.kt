package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.common.CoreUtils
import app.core.VersionUpdateInfo
import app.di.ActionLambda2
import app.di.DispatchLambda
import app.home.HomeViewModelCallback
import app.home.PremiumFeatureItem
import app.home.SubscriptionPromptDialog
import app.ui.apps.AppsFilterAction
import app.ui.apps.AppsScreen
import app.ui.apps.ErrorState
import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel

/**
 * Re-runs the composable selected by [kind] with its two captured arguments.
 */
class RecomposeDispatchLambda(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) {
    @Composable
    operator fun invoke() {
        // kind fixes the types of firstArg and secondArg, and a mismatch throws on the cast during
        // composition.
        when (kind) {
            0 -> CoreUtils.forceUpdateDialog(firstArg as VersionUpdateInfo, secondArg as ActionLambda2)
            // restartDialog takes the restart action first and the plain callback second.
            1 -> CoreUtils.restartDialog(firstArg as () -> Unit, secondArg as () -> Unit)
            2 -> AppsScreen(firstArg as AppsViewModel, secondArg as Modifier)
            3 -> ErrorState(firstArg as String, secondArg as AppsFilterAction)
            4 -> PremiumFeatureItem(firstArg as ImageVector, secondArg as String)
            5 -> SubscriptionPromptDialog(
                firstArg as HomeViewModelCallback,
                secondArg as DispatchLambda
            )
        }
    }
}
