/*
 * Holds one bottom navigation entry: its route, display title and icon resource id.
 */
package app.di

data class BottomNavItem(
    val route: String,
    val title: String,
    val iconRes: Int
)
