/*
 * Chooses between two different UI pieces from one integer flag, handing the same text and
 * callback to whichever one is shown.
 */
package ui.components

import androidx.compose.runtime.Composable
import app.common.CoreUtils
import app.ui.apps.AppNotificationTopBar

@Composable
fun UpdateDialogWrapper(
    kind: Int, // 0 -> updateErrorDialog, else -> AppNotificationTopBar
    text: String,
    content: () -> Unit
) {
    // Only 0 selects the error dialog; any other value, such as 1 or -1, shows the top bar.
    if (kind == 0) {
        CoreUtils.updateErrorDialog(errorMessage = text, onRetry = content)
    } else {
        AppNotificationTopBar(title = text, onBackClick = content)
    }
}
