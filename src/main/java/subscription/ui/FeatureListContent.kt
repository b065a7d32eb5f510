/*
 * Defines a composable lambda with a ColumnScope receiver that lays out the premium features list:
 * a heading, a fixed gap, then four rows, each holding a single CompactFeatureItem built from an
 * icon and a localized string.
 */
package subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lordavio.notificationmanager.R

import ui.components.AppDimens

// Content of the premium features card: a title followed by one row per feature.
val featureListContent: @Composable ColumnScope.() -> Unit = {
    Column {
        // The heading text is read from string resources during composition, so it follows the
        // device locale.
        Text(
            text = stringResource(R.string.premium_features),
            style = MaterialTheme.typography.titleMedium
        )
        // Separates the heading from the list by contentSpacing, while the rows below use
        // listSpacing between each other.
        Spacer(modifier = Modifier.height(AppDimens.contentSpacing))
        // spacedBy puts listSpacing only between rows, not before the first row or after the last.
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.listSpacing)) {
            // Each row fills the width, and its horizontal spacedBy gap only takes effect once a
            // row holds two or more items.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing)
            ) {
                // weight(1f) is the RowScope modifier, so this single item takes all of the row's
                // width; with a second weighted item, each would get half.
                CompactFeatureItem(
                    Icons.Default.Search,
                    stringResource(R.string.smart_search),
                    Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing)
            ) {
                CompactFeatureItem(
                    Icons.Default.Share,
                    stringResource(R.string.export_data),
                    Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing)
            ) {
                CompactFeatureItem(
                    Icons.Default.Close,
                    stringResource(R.string.app_blocking),
                    Modifier.weight(1f)
                )
            }
            // This is the last row, since rows appear top to bottom in the order they are
            // declared.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing)
            ) {
                CompactFeatureItem(
                    Icons.Default.Email,
                    stringResource(R.string.advanced_analytics),
                    Modifier.weight(1f)
                )
            }
        }
    }
}
