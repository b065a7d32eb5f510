/*
 * Holds the body of the force-update dialog's warning card as a ColumnScope lambda: one padded
 * line of small text in the on-error-container colour. Being internal, it is visible only inside
 * this module.
 */
package ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object UpdateDialogLambdas {
    // The warning card of the force-update dialog.
    val errorCardContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "This version is no longer supported. Update to keep using the app.",
            modifier = Modifier.padding(AppDimens.cardPadding),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}
