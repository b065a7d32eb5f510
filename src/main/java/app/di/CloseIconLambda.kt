/*
 * A composable lambda that draws the close icon at 20 dp, using the close string resource as its
 * content description for accessibility services.
 */
package app.di

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

val CloseIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = stringResource(R.string.close),
        modifier = Modifier.size(20.dp),
    )
}
