/*
 * Holds one composable lambda that shows a centered small headline title for an available update.
 */
package ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object UpdateAvailableTitleLambda {
    val instance: @Composable () -> Unit = {
        Text(
            text = "Update Available",
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
    }
}
