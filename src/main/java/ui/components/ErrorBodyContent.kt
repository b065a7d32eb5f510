/*
 * Shows an error message as small body text padded by the shared app padding; being a ColumnScope
 * extension, it can only be called inside a Column.
 */
package ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ColumnScope.ErrorBodyContent(message: String) {
    Text(
        text = message,
        modifier = Modifier.padding(AppDimens.padding),
        style = MaterialTheme.typography.bodySmall
    )
}
