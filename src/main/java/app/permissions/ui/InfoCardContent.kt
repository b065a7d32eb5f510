/*
 * Lays out an info card body: a row with a small icon beside a heading, then an indented line of
 * setup steps, all text and the icon coming from app resources. The composable is a ColumnScope
 * extension, so it can only be called from inside another Column's content, yet it opens its own
 * padded Column.
 */
package app.permissions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R
import ui.components.AppDimens

@Composable
private fun ColumnScope.InfoCardContent() {
    // Children stay left-aligned, with a 2 dp gap between the heading row and the steps text.
    Column(
        modifier = Modifier.padding(AppDimens.cardPadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The null content description keeps screen readers from announcing this icon, since
            // the heading text beside it carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = stringResource(id = R.string.permission_setup_guide),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        // The 20 dp start padding is the 14 dp icon plus the 6 dp row spacing, so the steps line
        // up under the heading text.
        Text(
            text = stringResource(id = R.string.permission_setup_steps),
            modifier = Modifier.padding(start = 20.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
