/*
 * Draws the home screen's setup status card: a header row with an icon, a title and a subtitle,
 * then a feature list while setup is unfinished, then a full-width primary button. The card shows
 * one of three states, chosen from the flags in a fixed order: complete first, then error, then
 * setup required. The icon, tint, title, subtitle and button label each repeat that order in their
 * own when block, so a new state must be added to every one of them. The button always calls the
 * same action whatever the state.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.components.AppDimens
import ui.components.AppPrimaryButton

/**
 * Card body with a ColumnScope receiver. The receiver is not used; the body draws its own Column
 * inside whatever scope calls it.
 */
@Composable
internal fun androidx.compose.foundation.layout.ColumnScope.SetupCardContent(
    isSetupComplete: Boolean,
    action: () -> Unit,
    hasServiceIssue: Boolean,
    serviceRunning: Boolean
) {
        // An error needs both a reported issue and a stopped service. For example,
        // hasServiceIssue=true with serviceRunning=true gives hasError=false, so the card shows
        // the setup-required look rather than the warning.
        val hasError = hasServiceIssue && !serviceRunning
        // The outer column pads the card and puts AppDimens.padding between the header row, the
        // optional feature list and the button.
        Column(modifier = Modifier.padding(AppDimens.padding), verticalArrangement = Arrangement.spacedBy(AppDimens.padding), horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing)) {
                // Complete is checked before hasError, so a finished setup shows the check icon
                // even when the service flags would count as an error.
                Icon(
                    imageVector = when {
                        isSetupComplete -> androidx.compose.material.icons.Icons.Default.CheckCircle
                        hasError -> androidx.compose.material.icons.Icons.Default.Warning
                        else -> androidx.compose.material.icons.Icons.Default.Settings
                    },
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = when {
                        // Only the error state uses the error color. Complete and setup-required
                        // share primary, so only the icon shape tells those two apart.
                        isSetupComplete -> androidx.compose.material3.MaterialTheme.colorScheme.primary
                        hasError -> androidx.compose.material3.MaterialTheme.colorScheme.error
                        else -> androidx.compose.material3.MaterialTheme.colorScheme.primary
                    }
                )
                // The Row also uses spacedBy(AppDimens.spacing), which adds a gap on each side of
                // this spacer. The icon-to-text distance is therefore three times
                // AppDimens.spacing.
                androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(AppDimens.spacing))
                // weight(1f) gives this column the width left after the icon and spacer, so long
                // strings wrap instead of widening the row.
                Column(modifier = Modifier.weight(1f), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The title follows the same complete, error, required order as the icon, so
                    // the icon and the text always describe the same state.
                    androidx.compose.material3.Text(
                        text = when {
                            isSetupComplete -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.setup_complete)
                            hasError -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.service_issue)
                            else -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.setup_required)
                        },
                        style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                    )
                    // The subtitle uses the smaller bodySmall style and the muted onSurfaceVariant
                    // color, so it reads as secondary to the title.
                    androidx.compose.material3.Text(
                        text = when {
                            isSetupComplete -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.notifications_being_captured)
                            hasError -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.service_needs_restart)
                            else -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.complete_setup_to_start)
                        },
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The feature list is shown in both the error and setup-required states. It disappears
            // only once isSetupComplete is true.
            if (!isSetupComplete) {
                // Purpose/features snapshot
                Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spacing), horizontalAlignment = Alignment.Start) {
                    // This padding adds to the outer column's padding, so the feature text sits
                    // two AppDimens.padding steps in from the card edge, while the header sits one
                    // step in.
                    Column(modifier = Modifier.padding(AppDimens.padding), verticalArrangement = Arrangement.spacedBy(AppDimens.spacing), horizontalAlignment = Alignment.Start) {
                        androidx.compose.material3.Text(
                            text = androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.what_youll_get),
                            style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
                            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                        )
                        // The row has a single weighted child, so that column takes the full row
                        // width.
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                            // The four feature lines are spaced 2 dp apart, and they appear in the
                            // order written below.
                            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
                                androidx.compose.material3.Text(
                                    text = androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.feature_capture_notifications),
                                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                androidx.compose.material3.Text(
                                    text = androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.feature_search_history),
                                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                androidx.compose.material3.Text(
                                    text = androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.feature_mark_favorites),
                                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                androidx.compose.material3.Text(
                                    text = androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.feature_secure_storage),
                                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                    }
                }
            }
            // Only the label changes with state. The caller's action runs on every click, so it
            // must suit the complete, error and setup-required cases alike.
            AppPrimaryButton(
                onClick = action,
                text = when {
                    // The label uses the same priority as the header, so a complete setup offers
                    // review even if the service flags would count as an error.
                    isSetupComplete -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.review_settings)
                    hasError -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.fix_service)
                    else -> androidx.compose.ui.res.stringResource(com.lordavio.notificationmanager.R.string.start_setup)
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
