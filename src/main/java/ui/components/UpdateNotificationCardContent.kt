/*
 * Draws the update banner's body as a callable object. Invoking it inside a composition lays out a
 * row with a text column on the left and a close icon button on the right. The version text is
 * read from updateState.info.latestVersion on each call. The button passes taps straight to
 * onDismiss, and nothing else in the row is clickable.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.UpdateAvailable
import com.lordavio.notificationmanager.R

/**
 * Body of the update banner: what is available, and a close button that calls onDismiss.
 */
class UpdateNotificationCardContent(private val onDismiss: () -> Unit, private val updateState: UpdateAvailable) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the icon button leaves. A long
            // version string therefore wraps instead of pushing the close button off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "Update Available", style = MaterialTheme.typography.titleSmall)
                Text(
                    text = "Version ${updateState.info.latestVersion} is ready to install",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.close))
            }
        }
    }
}
