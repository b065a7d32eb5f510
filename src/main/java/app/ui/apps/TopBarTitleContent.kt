/*
 * Draws a two-line top bar title, with the given title above a smaller, muted notifications label
 * taken from string resources.
 */
package app.ui.apps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.lordavio.notificationmanager.R

@Composable
fun TopBarTitleContent(title: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's title uses the onSurface colour and titleMedium style.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // The localized label uses the onSurfaceVariant colour and bodySmall style, so it reads as
        // a subtitle.
        Text(
            text = stringResource(R.string.notifications),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
