/*
 * Renders the inside of a primary button: an optional 18 dp icon and a spacer, followed by the
 * label in the labelLarge style. It emits no container of its own, so the caller's layout arranges
 * these pieces.
 */
package ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class AppPrimaryButtonLambda(icon: ImageVector?, text: String) {
    val icon: ImageVector? = icon
    val text: String = text

    @Composable
    operator fun invoke() {
        // When icon is null, both the icon and its spacer are skipped, so the text starts with no
        // leading gap.
        icon?.let {
            // With a null contentDescription the icon is decorative, and only the text label
            // describes the button.
            Icon(
                imageVector = it,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(AppDimens.iconSpacing))
        }
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
