/*
 * Draws the body of a compact service-status card from plain flags and counts passed in by the
 * caller, with no state of its own. The checks run in a fixed order: running wins first, then
 * permissions granted with the service disabled, and anything else counts as setup required. The
 * same order picks the icon, tint, title and subtitle. A trailing info button and a full-width
 * action button below the row each appear only under their own conditions.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.components.AppCompactButton
import ui.components.AppDimens

import com.lordavio.notificationmanager.R

/**
 * serviceEnabled is read only when running is false, so a running service shows as running
 * whatever the other flags say.
 */
@Composable
internal fun CompactPermissionStatusCardContent(
  running: Boolean,
  permissionsGranted: Boolean,
  serviceEnabled: Boolean,
  grantedOptionalCount: Int,
  missingCriticalCount: Int,
  onInfoClick: (() -> Unit)?,
  fixAction: () -> Unit) {
    // Status row on top, optional action button below it
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The left group takes weight 1f, so it fills the leftover width and pushes the optional
        // info button to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.iconSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Status icon
                Icon(
                    imageVector = when {
                        // Only running changes the icon, since both remaining branches give
                        // Warning.
                        running -> Icons.Default.CheckCircle
                        permissionsGranted && !serviceEnabled -> Icons.Default.Warning
                        else -> Icons.Default.Warning
                    },
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = when {
                        // The tint follows the same split: primary when running, error in every
                        // other case.
                        running -> MaterialTheme.colorScheme.primary
                        permissionsGranted && !serviceEnabled -> MaterialTheme.colorScheme.error
                        else -> MaterialTheme.colorScheme.error
                    }
                )
                
                // Status text
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(
                        AppDimens.textSpacing
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // For example, running=false, permissionsGranted=true and serviceEnabled=false
                    // gives service_stopped. Keeping the same flags but with serviceEnabled=true
                    // falls through to setup_required.
                    Text(
                        text = when {
                            running -> stringResource(R.string.service_running)
                            permissionsGranted && !serviceEnabled -> stringResource(R.string.service_stopped)
                            else -> stringResource(R.string.setup_required)
                        },
                        style = MaterialTheme.typography.titleMedium
                    )
                    
                    Text(
                        text = when {
                            // With running=true, a count of 0 picks the all-granted text, and a
                            // count of 3 picks capturing_optional_available formatted with 3. A
                            // negative count while running matches neither branch and falls
                            // through to the later cases.
                            running && grantedOptionalCount == 0 -> stringResource(R.string.capturing_all_granted)
                            running && grantedOptionalCount > 0 -> stringResource(R.string.capturing_optional_available, grantedOptionalCount)
                            permissionsGranted && !serviceEnabled -> stringResource(R.string.permissions_granted_service_inactive)
                            else -> stringResource(R.string.permissions_needed_to_start, missingCriticalCount)
                        },
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            
            // Passing null for onInfoClick hides the button even while running.
            if(running && onInfoClick!=null) {
                IconButton(
                    onClick = {
                        onInfoClick()
                    },
                    modifier = Modifier.size(32.dp)
                ) {
                    // A 20dp glyph sits inside the 32dp button, which matches the size of the
                    // status icon.
                    Icon(
                        Icons.Default.Info,
                        contentDescription = "Permission Info",
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }

        }

        // The button is hidden only when running with grantedOptionalCount of 0 or less, the same
        // case that shows the all-granted subtitle.
        if (!running || grantedOptionalCount > 0) {
            Spacer(modifier = Modifier.height(
              AppDimens.sectionSpacing
            ))
            // The label depends only on permissionsGranted, not serviceEnabled, and fixAction runs
            // for both labels.
            AppCompactButton(
              onClick = fixAction,
              text = if (permissionsGranted) stringResource(R.string.fix_service) else stringResource(R.string.setup),
              modifier = Modifier.fillMaxWidth(),
              isPrimary = false
            )
        }
    }
}
