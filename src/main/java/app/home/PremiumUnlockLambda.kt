/*
 * Composes a single title row for the premium unlock prompt: a primary-tinted 24 dp star followed
 * by the unlock_premium_features string in titleLarge.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R
import ui.components.AppDimens

@Composable
private fun PremiumUnlockLambda() {
    // Vertical centering aligns the 24 dp icon with the title text, whose height may differ, and
    // sectionSpacing sets the gap between them.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing)
    ) {
        // The null description leaves the icon decorative, since the title text beside it already
        // carries the meaning.
        Icon(
            imageVector = Icons.Default.Star,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            text = stringResource(R.string.unlock_premium_features),
            style = MaterialTheme.typography.titleLarge
        )
    }
}
