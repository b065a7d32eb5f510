/*
 * Holds a reusable composable lambda that draws an 18 dp refresh icon, with its content
 * description taken from a string resource so screen readers can announce it.
 */
package app.permissions.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

private val RefreshIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_refresh),
        contentDescription = stringResource(id = R.string.refresh),
        modifier = Modifier.size(18.dp),
    )
}
