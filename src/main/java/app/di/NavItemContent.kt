/*
 * Draws one part of a bottom navigation entry. Kind 0 draws the drawable icon, using the item's
 * title as its description, and any other kind draws the title as text.
 */
package app.di

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class NavItemContent(
    private val item: BottomNavItem,
    private val kind: Int,
) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> Icon(painter = painterResource(item.iconRes), contentDescription = item.title)
            else -> {Text(text = item.title)}
        }
    }
}
