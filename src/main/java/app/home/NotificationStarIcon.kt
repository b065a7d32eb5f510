/*
 * Shows a 14 dp star whose tint and content description follow the entity's isStarred flag, making
 * the same choices CompactStarIcon makes.
 */
package app.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.data.models.NotificationEntity

@Composable
internal fun NotificationStarIcon(entity: NotificationEntity) {
    val icon = if (entity.isStarred) Icons.Filled.Star else Icons.Default.Star
    // A starred entity gets the unstar string and any other entity gets the star string, so the
    // label names the reverse of the current state.
    val desc = stringResource(if (entity.isStarred) R.string.unstar else R.string.star)
    // The tint is primary when the entity is starred and onSurfaceVariant when it is not.
    val color = if (entity.isStarred) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Icon(icon, desc, Modifier.size(14.dp), tint = color)
}
