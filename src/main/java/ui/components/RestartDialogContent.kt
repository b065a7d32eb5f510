/*
 * Supplies the restart dialog's full-width primary button, labeled from the restart_now string
 * resource, which runs the onRestart callback when tapped.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lordavio.notificationmanager.R

internal class RestartDialogContent(private val onRestart: () -> Unit) {
    @Composable
    operator fun invoke() {
        AppPrimaryButton(
            onClick = onRestart,
            text = stringResource(R.string.restart_now),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
