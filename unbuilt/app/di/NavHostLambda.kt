/*
 * Runs one lambda body chosen by an integer kind, casting the two captured values and the call
 * argument to what that kind needs. Kinds 2 and 4 add lazy list rows using ListItemKey for key and
 * content type, and kind 3 launches a per-app toggle in AppsViewModel. Kind 1 closes an actor's
 * queue and drains it, kind 5 sets navigation options, kind 6 gives a NavHostController a
 * lifecycle owner, and kind 7 builds a disposable result. Any other kind completes a future from a
 * finished Deferred. The kind-5 constructor stores navController first and destination second.
 */
package app.di

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import app.core.UpdateChecker
import com.lordavio.notificationmanager.ui.components.ListItemKey
import com.lordavio.notificationmanager.ui.components.StateDisposableResult
import com.lordavio.notificationmanager.ui.screens.apps.AppInfo
import com.lordavio.notificationmanager.ui.screens.apps.AppToggle
import com.lordavio.notificationmanager.ui.screens.apps.AppsScreen
import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel
import com.lordavio.notificationmanager.ui.screens.apps.HomeListItem
import app.home.HomeUiState
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

// Branches of NavHostLambda.invoke that no job reaches, unchanged: the library-only kinds 1, 5, 6, 7
// and else, and kinds 2 to 4, which nothing constructs and which name classes the program never had
// (ListItemKey, HomeListItem, AppInfo, AppToggle).
private fun libraryBranches(kind: Int, first: Any?, second: Any?, arg: Any?): Any {
        when (kind) {
            2 -> {
                val scope = arg as LazyListScope
                val list = first as List<*>
                val viewModel = second as HomeViewModel
                // In items, ListItemKey variant 2 gives each index its key and variant 3 its
                // content type, and HomeListItem variant 0 draws the row.
                scope.items(list.size, ListItemKey(list, 2), ListItemKey(list, 3)) { index ->
                    HomeListItem(list, viewModel, 0)(this, index)
                }
                return Unit
            }
            3 -> {
                val enabled = arg as Boolean
                val packageName = (second as AppInfo).packageName
                val model = first as AppsViewModel
                // enabled and packageName are captured now, so the toggle acts on this call's
                // values even if the list changes later.
                model.viewModelScope.launch(block = AppToggle(model, enabled, packageName))
                return Unit
            }
            4 -> {
                val scope = arg as LazyListScope
                // The State is read while the list is being built, so the rows match the UI state
                // of that pass.
                val items = ((first as State<*>).value as HomeUiState).items
                val viewModel = second as HomeViewModel
                scope.items(items.size, ListItemKey(items, 6), ListItemKey(items, 7)) { index ->
                    HomeListItem(items, viewModel, 1)(this, index)
                }
                return Unit
            }
            1 -> {
                val e = arg as Throwable?
                (first as H.o_2).invoke(e)
                val actor = second as MessageActor
                // Closing with the cause stops new sends, so the drain loop below ends once
                // tryReceive finds the queue empty.
                actor.messageQueue.close(e)
                // Hand every element still queued to the undelivered-element handler.
                while (true) {
                    val element = actor.messageQueue.tryReceive().getOrNull() ?: break
                    H.p_2.a.invoke(element, e)
                }
                return Unit
            }
            5 -> {
                val builder = arg as NavOptionsBuilder
                builder.anim {
                    // Zero for both enter and exit turns off the transition animations.
                    enter = 0
                    exit = 0
                }
                val destination = second as NavDestination
                val navController = first as NavHostController
                if (destination is NavGraph) {
                    // Only pop to the start destination when the target graph differs from the current one.
                    val changingGraphs = destination.hierarchy.none {
                        // If there is no current entry, each node is compared with null, nothing
                        // matches, and the pop runs.
                        it == navController.currentBackStackEntry?.destination?.parent
                    }
                    if (changingGraphs) {
                        // findStartDestination follows start destinations down through nested
                        // graphs to reach the leaf destination.
                        builder.popUpTo(navController.graph.findStartDestination().id, a0.b_2.o)
                    }
                }
                return Unit
            }
            6 -> {
                val scope = arg as DisposableEffectScope
                val navController = first as NavHostController
                // The dispose block is empty, so the lifecycle owner set here is not removed when
                // the effect leaves.
                navController.setLifecycleOwner(second as LifecycleOwner)
                return scope.onDispose { }
            }
            7 -> return StateDisposableResult(2, first as State<*>, second as b0.i)
            else -> {
                val e = arg as Throwable?
                val completer = first as CallbackToFutureAdapter.Completer<Any?>
                if (e != null) {
                    // Coroutine cancellation uses this same exception type on the JVM, so a
                    // cancelled Deferred cancels the future.
                    if (e is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(e)
                    }
                } else {
                    // getCompleted is valid only after the Deferred has completed, so this branch
                    // relies on a null cause meaning it finished normally.
                    completer.set((second as Deferred<*>).getCompleted())
                }
                return Unit
            }
        }
}

// The kind-5 constructor of NavHostLambda, unchanged.
    constructor(
        destination: NavDestination,
        navController: NavHostController,
    ) : this(5, navController, destination)

