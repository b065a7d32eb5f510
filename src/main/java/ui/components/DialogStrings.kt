/*
 * Provides ready-made composable slots for the update, restart and error dialogs, each a lambda a
 * dialog can take as icon, title, text or button content. The force-update and error entries share
 * one private warning icon, and the remaining entries point to composable objects defined
 * elsewhere.
 */
package ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Icon, title and text slots of the update and restart dialogs in CoreUtils.
 */
object DialogStrings {
    /**
     * A 32 dp warning icon tinted with the theme's error colour. Both forceUpdateTitle and
     * errorTitle reuse it, so changing it changes both dialogs.
     */
    private val warningIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * forceUpdateTitle holds the warning icon and forceUpdateConfirm holds the "Update Required"
     * headline, so each must be placed where an icon or a headline belongs. errorTitle and
     * errorText follow the same pairing.
     */
    val forceUpdateTitle: @Composable () -> Unit = warningIcon
    val forceUpdateConfirm: @Composable () -> Unit = {
        Text(text = "Update Required", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
    }
    val optionalTitle: @Composable () -> Unit = RefreshIconLambda.instance
    val optionalConfirm: @Composable () -> Unit = UpdateAvailableTitleLambda.instance
    val restartTitle: @Composable () -> Unit = { RefreshIconLambda2() }
    val restartText: @Composable () -> Unit = LanguageChangedTitleLambda.instance
    val restartConfirm: @Composable () -> Unit = LanguageChangedMessageLambda.instance
    val errorTitle: @Composable () -> Unit = warningIcon
    val errorText: @Composable () -> Unit = {
        Text(text = "Update Check Failed", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
    }
}
