/*
 * Draws the version details of an update prompt as two label-and-value rows inside a padded
 * column: the installed version and the minimum required one. Its invoke is an extension on
 * ColumnScope, so it can only run inside column content such as a Card body, where a caller brings
 * the object into scope with with. Both values come from the one VersionUpdateInfo captured at
 * construction.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.core.VersionUpdateInfo

class UpdateVersionCardLambda(private val versionInfo: VersionUpdateInfo) {

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Full width with SpaceBetween pushes the label to the start edge and the value to the
            // end edge of each row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    "Current Version:",
                    style = MaterialTheme.typography.bodySmall
                )
                // toString renders whatever type currentVersion holds, so the shown text follows
                // that type's own formatting.
                Text(
                    versionInfo.currentVersion.toString(),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    "Required Version:",
                    style = MaterialTheme.typography.bodySmall
                )
                // The plus sign marks a minimum, so a forceUpdateVersion of 42 shows as "42+",
                // coloured with the theme's error colour to set it apart from the current version.
                Text(
                    "${versionInfo.forceUpdateVersion}+",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
    }
}
