/*
 * Packs several UI actions into one serializable function that takes no arguments. The integer
 * kind picks the action, and the two untyped fields hold its receiver and its argument. Each
 * branch casts target and value to the types its kind expects. A caller that pairs a kind with the
 * wrong objects therefore gets a ClassCastException when invoke runs, not when the object is
 * built. A kind with no branch does nothing.
 */
package app.di

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.core.AppLanguage
import app.core.UpdateChecker
import app.home.AppsScreenUpdateScope
import app.ui.apps.AppInfoWithStats
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.subscription.SubscriptionPlan
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several captured actions, chosen by [kind], on the captured
 * [target] and [value].
 */
class DispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val value: Any?,
) : Function0<Unit>, java.io.Serializable {

    /**
     * This constructor fixes kind 3 and stores the callback as target and the language as value.
     */
    constructor(callback: (AppLanguage) -> Unit, language: AppLanguage):
            this(3, callback, language)

    override fun invoke() {
        when (kind) {
            0 -> {
                val navigator = target as NavController
                val item = value as BottomNavItem
                // Kind 0 pops back to the start destination with saveState, so each tab keeps its
                // own back stack. launchSingleTop and restoreState make a reselected tab reuse and
                // restore its saved state instead of stacking a new copy.
                navigator.navigate(item.route) {
                    popUpTo(navigator.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            1 -> {
                // Kind 1 starts the update check in a coroutine on the captured scope. invoke
                // returns at once, and nothing here observes the result.
                val checker = value as UpdateChecker
                (target as CoroutineScope).launch { checker.checkForUpdates() }
            }

            // Restart the app from its launch activity
            2 -> {
                (value as MutableState<Boolean>).value = false
                // The state flag is cleared before anything else. The target must be a
                // MainActivity, because it is cast to one and then finished.
                val context = target as Context
                val activity = context as MainActivity
                val relaunch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                // getLaunchIntentForPackage can return null. In that case only the flag is cleared
                // and the app is not restarted.
                if (relaunch != null) {
                    // CLEAR_TOP together with NEW_TASK brings the launch activity to the top of a
                    // task. Finishing the current activity afterwards removes the old instance.
                    relaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(relaunch)
                    activity.finish()
                }
            }

            3 ->  (target as (AppLanguage) -> Unit).invoke(value as AppLanguage)

            4 ->  run {
                    val context = target as Context
                    // Kind 4 opens the per-app notifications screen. It passes the package name
                    // and the app name as string extras, and the receiving activity has to read
                    // them back under these same keys.
                    val app = value as AppInfoWithStats
                    context.startActivity(
                        Intent(context, AppNotificationsActivity::class.java).apply {
                            putExtra("extra_package_name", app.packageName)
                            putExtra("extra_app_name", app.appName)
                        }
                    )
                }

            6 -> {
                val model = target as HomeViewModel
                // Kind 6 replaces the view model's selected filter with value.
                model.selectedFilter.value = value as AppsScreenUpdateScope
            }

        }
        // Every kind returns Unit.
        return
    }
}
