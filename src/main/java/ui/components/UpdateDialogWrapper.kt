package ui.components

import androidx.compose.runtime.Composable
import com.lordavio.notificationmanager.app.common.updateErrorDialog
import com.lordavio.notificationmanager.app.ui.apps.AppNotificationTopBar

@Composable
fun UpdateDialogWrapper(
    kind: Int, // 0 -> updateErrorDialog, else -> AppNotificationTopBar
    text: String,
    content: () -> Unit
) {
    // Only 0 picks the error dialog. Any other value, negatives included, shows the top bar.
    if (kind == 0) {
        updateErrorDialog(errorMessage = text, onDismiss = content)
    } else {
        AppNotificationTopBar(updateMessage = text, onDismiss = content)
    }
}
