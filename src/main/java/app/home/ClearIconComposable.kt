/*
 * Draws the standard clear glyph as an 18 dp icon, labelled for screen readers by the clear string
 * resource, with the tint left to Icon's default.
 */
package app.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordavio.notificationmanager.R

@Composable
fun ClearIconComposable() {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = stringResource(R.string.clear),
        modifier = Modifier.size(18.dp)
    )
}
