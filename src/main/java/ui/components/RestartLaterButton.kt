package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lordavio.notificationmanager.R

/**
 * Secondary-styled, full-width button that defers a restart; its label comes from restart_later
 * and a tap calls only onLater.
 */
internal class RestartLaterButton(private val onLater: () -> Unit) {
    @Composable
    operator fun invoke() {
        AppSecondaryButton(
            onClick = onLater,
            text = stringResource(R.string.restart_later),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
