/*
 * Renders a full-width primary button labeled "Retry" whose tap calls the supplied onRetry
 * callback; the label is a fixed literal.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Retry button for the update error dialog.
 */
internal class UpdateRetryButton(
    private val onRetry: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AppPrimaryButton(
            onClick = onRetry,
            text = "Retry",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
