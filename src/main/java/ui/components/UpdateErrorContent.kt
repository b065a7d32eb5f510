/*
 * Shows a fixed notice that the update check failed and, below it, the given detail message inside
 * a tinted card when one is present. The card body reuses ErrorBodyContent, which needs the Column
 * scope this layout provides.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun UpdateErrorContent(message: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TextAlign.Center works only within the text's own width, so with Alignment.Start the
        // block itself stays at the start edge.
        Text(
            text = "Failed to check for updates. Please try again.",
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        // The details card is only shown when there is an error message
        if (message.isNotEmpty()) {
            // The Spacer sits inside the check, so no empty gap is left when there is no message.
            Spacer(modifier = Modifier.height(AppDimens.spacing))
            // The surfaceVariant container color sets the details apart from the surrounding
            // surface.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                ErrorBodyContent(message = message)
            }
        }
    }
}
