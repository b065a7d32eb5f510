/*
 * Renders the body of one notification card inside a parent Column, choosing either a detailed
 * layout with an app header or a compact layout where the text block and the star button share one
 * row. The notification, app details and optional icon bitmap are only read. The one outward path
 * is the star button, whose click handler StarToggleAction builds around onToggleStar. Nothing is
 * remembered here, so every recomposition rebuilds the layout from the parameters alone.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.NotificationEntity
import ui.components.AppDimens

/**
 * Emits exactly one Column into the caller's ColumnScope in either branch. When showDetails is true,
 * the app header sits above the text. Otherwise the text block and the star button share one row.
 * Both layouts pass the inverse of the notification's starred flag to onToggleStar.
 */
@Composable
internal fun ColumnScope.CompactNotificationContent(
    notification: NotificationEntity,
    appDetails: AppDetailsEntity,
    appIcon: ImageBitmap?,
    showDetails: Boolean,
    onToggleStar: (Boolean) -> Unit
) {
    // showDetails is the only switch between the layouts, and both branches read the same fields
    // (priority, title, content, timestamp), so changing how one field is shown usually means
    // editing both branches.
    if (showDetails) {
        // Header with app icon and name, then title, content and time below it
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth with SpaceBetween pins the app identity group to the start edge and the
            // star button to the end edge, whatever the length of the app name.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 20dp Box keeps the header the same size whether the bitmap or the
                    // fallback icon is drawn, so the app name does not shift when an icon becomes
                    // available.
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // A null appIcon falls back to a generic drawable tinted with the primary
                        // color at 16dp, centered in the 20dp box with 2dp left on each side.
                        if (appIcon != null) {
                            Image(
                                bitmap = appIcon,
                                contentDescription = stringResource(R.string.app_icon_for, appDetails.appName),
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                            )
                        } else {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_notifications),
                                contentDescription = stringResource(R.string.default_app_icon),
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    // maxLines is 1 and overflow is not set, so Text keeps its default clipping: a
                    // long app name is cut off rather than ending in an ellipsis.
                    Text(
                        text = appDetails.appName,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium,
                        maxLines = 1
                    )
                    // priority is compared as a number, so 0 or 1 shows nothing and 2 or more adds
                    // the red up arrow after the app name, for example priority 2 gives the arrow.
                    if (notification.priority > 1) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowUp,
                            contentDescription = stringResource(R.string.high_priority),
                            modifier = Modifier.size(12.dp),
                            tint = MaterialTheme.colorScheme.error
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // This branch passes 0 as the third argument to StarToggleAction, while the
                    // compact branch passes 1, so keep both call sites in step with what
                    // StarToggleAction expects.
                    IconButton(
                        onClick = StarToggleAction(onToggleStar, notification, 0),
                        modifier = Modifier.size(24.dp)
                    ) {
                        NotificationStarIcon(notification)
                    }
                }
            }
            // Title and content share their own Column with 2dp spacing, tighter than the outer
            // AppDimens.spacing, so they read as one block between the header and the timestamp.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // isNullOrBlank drops null, empty and whitespace-only titles entirely, so no blank
                // line is left in their place.
                if (!notification.title.isNullOrBlank()) {
                    Text(
                        text = notification.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Content may wrap to two lines before it is ellipsized, where the title gets only
                // one.
                if (!notification.content.isNullOrBlank()) {
                    Text(
                        text = notification.content,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            // The timestamp is a direct child of the outer Column here, so it sits under the text
            // block and spans the full width.
            Text(
                text = formatTimestamp(notification.timestamp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
    } else {
        // Text block on the left, action button on the right
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Top alignment keeps the star button level with the first line of text when content
            // wraps to a second line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives this Column all the width left after the 24dp button, and the
                // end padding keeps a gap so the text ellipsizes before it reaches the button.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = AppDimens.spacing),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The arrow and title share a Row so the priority marker sits inline before
                    // the title instead of on a line of its own.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Uses the same priority > 1 rule as the detailed header, so both layouts
                        // flag the same notifications.
                        if (notification.priority > 1) {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowUp,
                                contentDescription = stringResource(R.string.high_priority),
                                modifier = Modifier.size(12.dp),
                                tint = MaterialTheme.colorScheme.error
                            )
                        }
                        // The arrow has no weight, so the Row measures it first and the weighted
                        // title then gets the remaining width and ellipsizes within it instead of
                        // pushing the arrow out.
                        if (!notification.title.isNullOrBlank()) {
                            Text(
                                text = notification.title,
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodyMedium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // Same null and blank rule as the detailed branch, with up to two lines before
                    // the ellipsis.
                    if (!notification.content.isNullOrBlank()) {
                        Text(
                            text = notification.content,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    // Here the timestamp sits inside the weighted text Column, under the content
                    // and beside the button, unlike the detailed branch where it spans the full
                    // width.
                    Text(
                        text = formatTimestamp(notification.timestamp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                // The button is a sibling of the weighted text Column, so it always keeps its 24dp
                // and is never squeezed by long text.
                IconButton(
                    onClick = StarToggleAction(onToggleStar, notification, 1),
                    modifier = Modifier.size(24.dp)
                ) {
                    // This branch draws CompactStarIcon, while the detailed header draws
                    // NotificationStarIcon.
                    CompactStarIcon(notification)
                }
            }
        }
    }
}
