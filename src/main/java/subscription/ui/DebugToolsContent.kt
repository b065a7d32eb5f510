/*
 * Builds a debug section: a title, a hint line, four outlined buttons in two equal-width rows, and
 * a closing note pointing to Logcat. Each button's click goes to a SubscriptionActionHandler made
 * from the view model and a position index, and its label comes from the matching ChipResources
 * slot, so index and slot must stay paired. One AppDimens.spacing value sets both the vertical
 * gaps and the gap between buttons.
 */
package subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.components.AppDimens
import ui.components.ChipResources
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel

// Card content with the billing debug buttons, laid out in two rows of two.
@Composable
fun ColumnScope.DebugToolsContent(viewModel: SubscriptionViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("🔧 Debug Tools", style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(AppDimens.spacing))
        Text("Use these tools to diagnose billing issues", style = MaterialTheme.typography.bodySmall)
        Spacer(modifier = Modifier.height(AppDimens.spacing))
        // Both rows use the same width, spacing and weights, so their buttons line up in columns
        // of equal width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.Top
        ) {
            // Indices run row by row, left to right: 0 and 1 on top, 2 and 3 below. weight(1f) on
            // both buttons splits the width left after the gap evenly, so a 300dp row with 8dp
            // spacing gives each button 146dp.
            OutlinedButton(
                onClick = SubscriptionActionHandler(viewModel, 0),
                modifier = Modifier.weight(1f),
                content = ChipResources.topLeftButtonContent
            )
            OutlinedButton(
                onClick = SubscriptionActionHandler(viewModel, 1),
                modifier = Modifier.weight(1f),
                content = ChipResources.topRightButtonContent
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.spacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = SubscriptionActionHandler(viewModel, 2),
                modifier = Modifier.weight(1f),
                content = ChipResources.bottomLeftButtonContent
            )
            OutlinedButton(
                onClick = SubscriptionActionHandler(viewModel, 3),
                modifier = Modifier.weight(1f),
                content = ChipResources.bottomRightButtonContent
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.spacing))
        // onSurfaceVariant mutes this note against the title and hint, which set no color of their
        // own.
        Text(
            text = "Check Android Studio Logcat for detailed output",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
