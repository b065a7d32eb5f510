/*
 * Holds one composable lambda that shows the localized language-changed message as centered medium
 * body text. Because an object's property is created once, every caller passes the same lambda
 * instance.
 */
package ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lordavio.notificationmanager.R

internal object LanguageChangedMessageLambda {
    val instance: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.language_changed_message),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}
