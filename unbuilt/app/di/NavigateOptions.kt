package app.di

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

// 0: options for navigating back to the start of the graph; other: whether a destination has no saved back stack.
class NavigateOptions(
    val navController: NavHostController,
    val option: Int,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (option) {
            0 -> {
                val builder = arg as NavOptionsBuilder
                // Pops down to and including the start destination. Single top avoids a duplicate
                // entry, and restoreState restores saved state.
                builder.popUpTo(navController.graph.startDestinationId, PopUpToAll)
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }
            // Every value except 0 reports whether the destination id has no saved back stack.
            1 -> !navController.backStackMap.containsKey((arg as NavDestination).id)
            else -> !navController.backStackMap.containsKey((arg as NavDestination).id)
        }
    }
}
