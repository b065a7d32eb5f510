/*
 * Lays out the card body shown when every permission is granted: a row with a check icon, two
 * lines of status text and a close button that calls the navigationAction passed in. It is an
 * extension on ColumnScope, so it is meant to be placed inside a Column.
 */
package app.permissions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R
import ui.components.AppDimens

/**
 * Body of the all-granted card: setup complete, capture running, and a button that leaves the
 * screen through navigationAction.
 */
@Composable
fun ColumnScope.PermissionSectionContent(navigationAction: () -> Unit) {
    // The row fills the card's width and centres its three children vertically, with the same
    // spacing as its padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.spacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing)
    ) {
        // The icon has no content description, so accessibility services skip it and the text
        // beside it carries the meaning.
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.size(24.dp)
        )
        // weight(1f) gives the text column all width left after the icon and button, keeping the
        // button at the row's end and letting long text wrap instead of pushing it off.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.setup_complete),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = stringResource(R.string.capturing_all_granted),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The button calls navigationAction directly; what closing does is up to the caller.
        TextButton(onClick = navigationAction) {
            Text(stringResource(R.string.close))
        }
    }
}
