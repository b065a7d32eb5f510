/*
 * Shows a centered busy row, a small spinner followed by the initializing label, and can only be
 * placed inside a Column because it is declared as a ColumnScope extension.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R
import ui.components.AppDimens

@Composable
fun ColumnScope.InitializingIndicatorComposable() {
    // Full width plus center arrangement puts the spinner and text in the middle of the row, and
    // only vertical padding from AppDimens is applied.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = AppDimens.contentPadding
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An indeterminate spinner, shrunk to 20 dp with a 2 dp stroke so it pairs with the
        // bodyMedium label beside it.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp
        )
        // The gap between spinner and label uses the shared item spacing from AppDimens.
        Spacer(modifier = Modifier.width(AppDimens.itemSpacing))
        Text(
            text = stringResource(R.string.initializing),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
