package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import subscription.ui.PopularLabelContent

/**
 * Fixed texts, sizes and composable contents shared by the subscription screen and the language
 * sheet's drag handle.
 */
object ChipResources {
    const val closeContentDescription = "Close"
    const val premiumActive = "Premium active"
    const val premiumPlan = "You have access to all premium features"
    const val freePlan = "You are on the free plan"
    const val upgradeTitle = "Upgrade to Premium"
    const val upgradeDescription = "Unlock every feature with a premium plan"
    const val debugToolsTitle = "🔧 Debug Tools"
    const val selected = "Selected"
    const val choose = "Choose"
    const val expiryInApp = "Lifetime access, never expires"
    const val expired = "Your plan has expired"

    // Must match SubscriptionPlan.duration of the lifetime plan (see SubscriptionManager)
    const val lifetimeDuration = "lifetime"

    val badgeCornerRadius = 8.dp
    val badgeElevation = 2.dp
    val badgePaddingHorizontal = 6.dp
    val badgePaddingVertical = 2.dp

    val popularLabel: @Composable () -> Unit = { PopularLabelContent() }

    val dragHandleContent: @Composable () -> Unit = { BottomSheetDragHandle.instance() }

    // Debug tools buttons, in the order of SubscriptionActionHandler's modes 0 to 3
    val topLeftButtonContent: @Composable RowScope.() -> Unit = { Text("Diagnostics") }
    val topRightButtonContent: @Composable RowScope.() -> Unit = { Text("Client info") }
    val bottomLeftButtonContent: @Composable RowScope.() -> Unit = { Text("Restart billing") }
    val bottomRightButtonContent: @Composable RowScope.() -> Unit = { Text("Query purchases") }
}
