/*
 * Holds one composable lambda that shows the localized language-changed title as a centered small
 * headline. Because an object's property is created once, every caller passes the same lambda
 * instance.
 */
package ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lordavio.notificationmanager.R

internal object LanguageChangedTitleLambda {
    val instance: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.language_changed_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
    }
}
