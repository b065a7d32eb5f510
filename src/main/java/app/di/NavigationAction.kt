/*
 * Maps an action number to one step on the given NavHostController. Screens call it as a click
 * callback.
 */
package app.di

import androidx.navigation.NavHostController
import androidx.navigation.NavInflater

// Navigation callbacks handed to the screens; [action] picks the target route or the back action.
class NavigationAction(
    val navController: NavHostController,
    val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Several numbers share a target. Actions 0 and 5 open permissions, and 1 and 4 open
        // subscription. Actions 2, 3 and 6, and any unlisted number, pop the back stack.
        when (action) {
            0 -> navController.navigate("permissions")
            1 -> navController.navigate("subscription")
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.navigate("subscription")
            5 -> navController.navigate("permissions")
            6 -> navController.popBackStack()
            // Action 7 only builds and returns a NavInflater; it does not navigate.
            7 -> return NavInflater(navController.context, navController.navigatorProvider)
            else -> navController.popBackStack()
        }
        return Unit
    }
}
