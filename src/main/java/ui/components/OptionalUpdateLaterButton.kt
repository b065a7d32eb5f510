/*
 * Renders a full-width secondary button labeled "Later" that runs the caller's onLater callback
 * when tapped; the label is a fixed literal, not a localized resource.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Dismiss button for optional update dialog.
 */
internal class OptionalUpdateLaterButton(
    private val onLater: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AppSecondaryButton(
            onClick = onLater,
            text = "Later",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
