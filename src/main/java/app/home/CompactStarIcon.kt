/*
 * Draws a 14 dp star for a notification entity, choosing its tint and content description from the
 * entity's isStarred flag.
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
internal fun CompactStarIcon(entity: NotificationEntity) {
    val icon = if (entity.isStarred) Icons.Filled.Star else Icons.Default.Star
    // The description names the opposite state: the unstar string for a starred entity, the star
    // string otherwise.
    val desc = stringResource(if (entity.isStarred) R.string.unstar else R.string.star)
    // Starred entities get the theme's primary color; all others get the muted onSurfaceVariant.
    val color = if (entity.isStarred) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Icon(icon, desc, Modifier.size(14.dp), tint = color)
}
