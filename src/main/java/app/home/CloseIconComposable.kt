/*
 * Draws the standard close glyph at 18 dp, labelled for screen readers by the dismiss status card
 * string and tinted with the theme's onSurfaceVariant color so it follows the active color scheme.
 */
package app.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

@Composable
fun CloseIconComposable() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.dismiss_status_card),
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
