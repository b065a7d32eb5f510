/*
 * Renders the localized popular label as small label text scaled down below the theme's size.
 */
package subscription.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lordavio.notificationmanager.R

object PopularLabelContent {

    /**
     * Multiplies labelSmall's font size by 0.8, so 11sp becomes 8.8sp, and copy keeps the style's
     * other fields.
     */
    @Composable
    operator fun invoke() = Text(
        text = stringResource(R.string.popular),
        style = MaterialTheme.typography.labelSmall.copy(
            fontSize = MaterialTheme.typography.labelSmall.fontSize * 0.8f
        )
    )
}
