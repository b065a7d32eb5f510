/*
 * Supplies the leading icon for a filter chip, picked by the AppsScreenUpdateScope value it is
 * given.
 */
package app.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

@Composable
internal fun FilterChipIconLambda(filter: AppsScreenUpdateScope) {
    // Each filter shows its own leading icon.
    when (filter) {
        // ALL draws a drawable resource through painterResource. Both branches use 16 dp and a
        // null description, which marks the icon as decorative for accessibility services.
        AppsScreenUpdateScope.ALL -> Icon(
            painter = painterResource(id = R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

        // STARRED uses the material star vector instead of a drawable.
        AppsScreenUpdateScope.STARRED -> Icon(
            imageVector = Icons.Default.Star,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )

    }
}
