/*
 * Builds the bottom navigation bar with one NavigationBarItem per entry. An item is marked
 * selected when its route equals the current route. NavItemContent draws each icon and label, and
 * each click goes through DispatchLambda kind 0, which navigates to the item's route.
 */
package app.di

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class NavBarContent(
    private val items: List<BottomNavItem>,
    private val selectedRoute: String?,
    private val navigator: NavController,
) {
    @Composable
    fun invoke(scope: RowScope) {
        for (item in this.items) {
            // A null selectedRoute matches no item, so no item is highlighted.
            scope.NavigationBarItem(
                selected = selectedRoute == item.route,
                onClick = { DispatchLambda(0, this.navigator, item).invoke() },
                icon = { NavItemContent(item, 0).invoke() },
                label = { NavItemContent(item, 1).invoke() },
            )
        }
    }
}
