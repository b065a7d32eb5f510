/*
 * Draws the app's own search drawable as an 18 dp icon, the same size as the clear icon, with the
 * search string resource as its accessibility label.
 */
package app.home

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

@Composable
fun SearchIconComposable() {
    Icon(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = stringResource(R.string.search),
        modifier = Modifier.size(18.dp)
    )
}
