/*
 * Renders a full-width secondary button with the fixed label Cancel.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CancelButtonContent() {
    AppSecondaryButton(
        onClick = {},
        text = "Cancel",
        modifier = Modifier.fillMaxWidth()
    )
}
