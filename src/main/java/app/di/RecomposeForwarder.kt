/*
 * Calls one of four composables, chosen by kind, and casts content to that composable's single
 * argument. The argument is a navigation controller, a back callback, an app filter or a search
 * query, depending on kind. The secondary constructor always builds kind 1, which is the back
 * handler.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.home.EmptyNotificationsState
import app.ui.apps.AppFilter
import app.ui.apps.EmptyState
import androidx.activity.compose.BackHandler

class RecomposeForwarder(
    private val content: Any?,
    private val changedFlags: Int,
    private val kind: Int,
) {

    /**
     * The argument order differs from the primary constructor: the flags come first, and the
     * callback goes into content.
     */
    constructor(changedFlags: Int, onAction: () -> Unit) : this(onAction, changedFlags, 1)

    @Composable
    fun invoke() {
        when (kind) {
            0 -> BottomNavigationBar(navController = content as NavHostController)
            // While this is in composition, the system back action goes to the callback.
            1 -> BackHandler(onBack = content as () -> Unit)
            2 -> EmptyState(filter = content as AppFilter)
            3 -> EmptyNotificationsState(searchQuery = content as String)
        }
    }
}
