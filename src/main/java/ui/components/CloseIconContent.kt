/*
 * Shows a 20 dp Material close icon whose accessibility label comes from a string resource, so
 * screen readers announce a localized name.
 */
package ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

/**
 * Close icon for the language selection bottom sheet.
 */
internal class CloseIconContent {
    @Composable
    operator fun invoke() {
        // contentDescription is what accessibility services read aloud, so changing R.string.close
        // changes the spoken label.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.size(20.dp),
        )
    }

    companion object {
        /**
         * The class is stateless, so one shared instance is enough.
         */
        val instance = CloseIconContent()
    }
}
