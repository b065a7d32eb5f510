/*
 * Renders one row of a selectable list card. The row has an optional 20dp leading icon, a text
 * column with a title and an optional subtitle, and a trailing arrow that appears only when the
 * row is selected. The constructor values alone decide the output. The single selected flag sets
 * the leading icon's tint, the title color and whether the arrow is shown, so these three always
 * change together. The caller passes a ColumnScope into invoke.
 */
package app.di

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.components.AppDimens

/**
 * Both icon and iconRes may be null, and the row then has no leading icon. When both are set, icon
 * wins and iconRes is ignored.
 */
class AppListCardContent(
    private val icon: ImageVector?,
    private val selected: Boolean,
    private val iconRes: Int?,
    private val title: String,
    private val subtitle: String,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Leading icon: vector first, then drawable resource, else none
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) {
                        // A selected row tints the icon primary. An unselected row uses
                        // onSurfaceVariant, the same color as the subtitle and the arrow.
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                )
            } else if (iconRes != null) {
                // painterResource looks up iconRes during composition, so it must be a valid
                // drawable id or composition fails.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                )
            }

            // Text column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The surrounding Column gets weight(1f) from the enclosing Row, so the text takes
                // whatever width the icons leave and the arrow stays at the end.
                Text(
                    text = this@AppListCardContent.title,
                    color = if (selected) {
                        // A selected title uses onSurface, which stands out more than the
                        // onSurfaceVariant used for unselected titles.
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
                // An empty subtitle adds no Text at all. The title alone is then centred against
                // the icons, with no blank second line below it.
                if (subtitle.length > 0) {
                    Text(
                        text = this@AppListCardContent.subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Trailing arrow (only when selected)
            if (selected) {
                // The arrow is 14dp, smaller than the 20dp leading icon, and has no content
                // description, so it is decorative only.
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
