/*
 * Draws the inside of an outlined button: an optional icon, a gap and then a text label styled as
 * labelLarge.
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

class OutlinedButtonContent(icon: ImageVector?, text: String) {
    private val icon: ImageVector?
    private val text: String

    @Composable
    operator fun invoke() {
            // Without an icon, the label stands alone and no spacer is drawn. With one, an 18 dp
            // icon and a gap of AppDimens.iconSpacing come before the text.
            if (this.icon != null) {
                // The null content description leaves the icon out of accessibility announcements,
                // so the label carries the meaning.
                Icon(this.icon, null, Modifier.size(18.dp))
                Spacer(
                    Modifier.width(AppDimens.iconSpacing)
                )
            }
            Text(
                this.text,
                style = MaterialTheme.typography.labelLarge
            )
    }

    init {
        this.icon = icon
        this.text = text
    }
}
