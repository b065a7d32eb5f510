/*
 * Renders a route registered by NavHostLambda. Each screen's callbacks are wired to a
 * NavigationAction on the same controller.
 */
package app.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.HomeScreen
import app.permissions.ui.PermissionsScreen
import subscription.ui.SubscriptionScreen

// Content of the "home" (0), "permissions" (1) and "subscription" (other) destinations.
class ScreenContent(
    val navController: NavHostController,
    val screen: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (screen) {
            // The first home callback opens permissions (action 0), and the second opens
            // subscription (action 1).
            0 -> HomeScreen(
                { NavigationAction(navController, 0).invoke() },
                { NavigationAction(navController, 1).invoke() },
            )
            // Permissions and subscription each get a back callback that pops the stack (actions 2
            // and 6).
            1 -> PermissionsScreen({ NavigationAction(navController, 2).invoke() })
            else -> SubscriptionScreen({ NavigationAction(navController, 6).invoke() })
        }
    }
}
