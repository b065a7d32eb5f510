/*
 * Draws a 32 dp refresh icon tinted with the theme's primary colour, exposed as a singleton that
 * can be called like a composable function. With a null contentDescription, accessibility services
 * treat the icon as decorative.
 */
package ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RefreshIconLambda2 {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
