/*
 * Renders the settings destination from two untyped values. NavHostLambda creates it with the
 * UpdateChecker as first and the NavHostController as second. Each settings callback builds a
 * NavigationAction on that controller.
 */
package app.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.UpdateChecker

// 0: content of the "settings" destination.
class ComposableContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any kind other than 0 draws nothing, because this when has no else branch.
        when (kind) {
            0 -> {
                // For kind 0, second must be the NavHostController and first the UpdateChecker.
                // A wrong type throws ClassCastException.
                val navController = second as NavHostController
                // Back pops the stack (action 3). The settings callback opens subscription (action
                // 4), and the permissions callback opens permissions (action 5).
                SettingsScreen(
                    onBackClick = { NavigationAction(navController, 3).invoke() },
                    onSettingsClick = { NavigationAction(navController, 4).invoke() },
                    onPermissionsClick = { NavigationAction(navController, 5).invoke() },
                    updateChecker = first as UpdateChecker,
                )
            }
        }
    }
}
