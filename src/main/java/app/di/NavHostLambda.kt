/*
 * Builds the app's navigation graph by registering five routes on a NavGraphBuilder. Home,
 * permissions and subscription render through ScreenContent with the controller taken from first.
 * Settings renders through ComposableContent with the UpdateChecker taken from second. Apps shows
 * AppsScreen directly.
 */
package app.di

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.UpdateChecker
import app.ui.apps.AppsScreen
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Single-argument callbacks; [kind] selects which one this instance performs.
class NavHostLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any {

    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Kind 0 expects arg to be the NavGraphBuilder, first to be the NavHostController and
            // second to be the UpdateChecker. Any other kind throws an AssertionError that carries
            // the kind.
            0 -> {
                val builder = arg as NavGraphBuilder
                val navController = first as NavHostController
                builder.composable("home") { entry ->
                    ScreenContent(navController, 0)(this, entry)
                }
                builder.composable("apps") { AppsScreen() }
                builder.composable("permissions") { entry ->
                    ScreenContent(navController, 1)(this, entry)
                }
                // The UpdateChecker cast runs inside the destination lambda, so a wrong type fails
                // only when settings is shown.
                builder.composable("settings") { entry ->
                    ComposableContent(0, second as UpdateChecker, navController)(this, entry)
                }
                builder.composable("subscription") { entry ->
                    ScreenContent(navController, 2)(this, entry)
                }
                return Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
