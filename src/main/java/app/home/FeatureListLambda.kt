/*
 * Lays out the premium upsell body: an explanatory paragraph followed by a list of five feature
 * rows, each pairing an icon with a localized label through PremiumFeatureItem.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lordavio.notificationmanager.R
import ui.components.AppDimens

@Composable
internal fun FeatureListLambda() {
    // The outer sectionSpacing separates the paragraph from the feature list as a whole block.
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing)) {
        Text(
            text = stringResource(R.string.premium_features_unlock_description),
            style = MaterialTheme.typography.bodyMedium
        )
        // The inner column uses its own itemSpacing between rows, and the order of the calls below
        // is the on-screen order, top to bottom.
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
            // Each label is resolved from string resources during composition, so it follows the
            // current locale.
            PremiumFeatureItem(Icons.Default.Search, stringResource(R.string.smart_search))
            PremiumFeatureItem(Icons.Default.Share, stringResource(R.string.export_data))
            PremiumFeatureItem(Icons.Default.Close, stringResource(R.string.app_blocking))
            PremiumFeatureItem(Icons.Default.Email, stringResource(R.string.advanced_analytics))
            PremiumFeatureItem(Icons.Default.Star, stringResource(R.string.priority_support))
        }
    }
}
