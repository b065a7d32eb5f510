package app.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.UpdateChecker

// 0: content of the "settings" destination; other: shows the visible back stack entry of the NavHost.
class ComposableContent(
    val content: Int,
    val first: Any?,
    val second: Any?,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (content) {
            0 -> {
                // For content 0, second must be the NavHostController and first the UpdateChecker.
                // A wrong type throws ClassCastException.
                val navController = second as NavHostController
                SettingsScreen(
                    onBackClick = { NavigationAction(navController, 3).invoke() },
                    onUpgradeClick = { NavigationAction(navController, 4).invoke() },
                    onPermissionsClick = { NavigationAction(navController, 5).invoke() },
                    updateChecker = first as UpdateChecker,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val visibleEntries = (second as State<List<NavBackStackEntry>>).value
                // Only an entry still in the visible list is drawn. Once it has left that list,
                // nothing renders here.
                val current = visibleEntries.lastOrNull { entry == it }
                if (current != null) {
                    r1.a_2.a(current, first as SaveableStateHolder) {
                        EntryContent(4, current, scope)()
                    }
                }
            }
        }
    }
}
