/*
 * Holds the dismiss-button content of the subscription prompt as one shared composable lambda.
 */
package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lordavio.notificationmanager.R

// Label of the subscription prompt's dismiss button.
object HomeSubscriptionDialogSingletons {
    /**
     * Reads the close string at composition time, so it follows the current locale.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.close))
    }
}
