/*
 * Lays out an update dialog's body from a VersionUpdateInfo: the centered update message first,
 * then a tinted card listing the current and latest versions. The card holds two rows built the
 * same way, so labels line up at the start and version values at the end. All text comes straight
 * from updateInfo or from fixed English labels.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.core.VersionUpdateInfo

/**
 * Body content for update dialogs.
 */
internal class UpdateDialogBodyContent(
    private val updateInfo: VersionUpdateInfo,
) {
    @Composable
    operator fun invoke() {
        // spacedBy inserts AppDimens.spacing between children, and the explicit Spacer adds one
        // more, so the gap from message to card is three times that spacing: space, Spacer, space.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        ) {
            Text(
                text = updateInfo.updateMessage,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(AppDimens.spacing))

            // The surfaceVariant container color sets the version card apart from the dialog
            // background.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                ),
            ) {
                Column(
                    modifier = Modifier.padding(AppDimens.contentPadding),
                ) {
                    // SpaceBetween pins the label to the start and the value to the end of the
                    // full-width row; Top alignment keeps their first lines level if either wraps.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The labels are English literals rather than string resources, so they
                        // are not localized.
                        Text(
                            text = "Current Version:",
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The shown text is whatever the version type's toString returns, so its
                        // format follows that type.
                        Text(
                            text = updateInfo.currentVersion.toString(),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "Latest Version:",
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // Only the latest version is tinted with the primary color, which makes
                        // the newer value stand out.
                        Text(
                            text = updateInfo.latestVersion.toString(),
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
