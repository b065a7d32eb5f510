package app.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.DialogNavigator
import app.core.AppLanguage
import app.core.UpdateChecker
import app.home.HomeFilter
import app.ui.apps.AppInfoWithStats
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.subscription.SubscriptionPlan
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import java.io.File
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
) : Function0<Any>{

    /**
     * Kind 3: calls the captured language callback with the captured language.
     */
    constructor(callback: (AppLanguage) -> Unit, language: AppLanguage):
            this(3, callback, language)

    /**
     * Kind 9; the Boolean is never stored and only picks this overload.
     */
    constructor(handler: a0.j_2, entry: NavBackStackEntry, unusedFlag: Boolean):
            this(9, handler, entry)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Pops to the start destination with saved state, then restores the target's
                // state, so repeated tab taps keep one copy per tab and each tab returns to where
                // it was.
                val navigator = target as NavController
                val item = value as BottomNavItem
                navigator.navigate(item.route) {
                    popUpTo(navigator.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            1 -> {
                // Starts the check in the captured scope and returns without waiting for it.
                val checker = value as UpdateChecker
                (target as CoroutineScope).launch { checker.AutoCheckForUpdates() }
            }

            // Restart the app from its launch activity
            2 -> {
                (value as MutableState<Boolean>).value = false
                // Target must be a MainActivity or the cast throws; the flag above is cleared even
                // when no launch intent exists.
                val locale = target as Context
                val activity = locale as MainActivity
                val relaunch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                if (relaunch != null) {
                    // The current activity is finished only after the relaunch starts, and stays
                    // open when no launch intent is found.
                    relaunch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    locale.startActivity(relaunch)
                    (locale as Activity).finish()
                }
            }

            3 ->  (target as (AppLanguage) -> Unit).invoke(value as AppLanguage)

            4 ->  run {
                    val context = target as Context
                    val app = value as AppInfoWithStats
                    context.startActivity(
                        Intent(context, AppNotificationsActivity::class.java).apply {
                            putExtra("extra_package_name", app.packageName)
                            putExtra("extra_app_name", app.appName)
                        }
                    )
                }

            5 -> {
                val model = target as HomeViewModel
                val onSync = value as () -> Unit

                // The refresh runs asynchronously; onSync below is called before it completes.
                model.viewModelScope.launch { val statsRepository = model.statsRepository
                    val notificationRepository = model.notificationRepository
                    // The day to load comes from this snapshot, so a date change during the
                    // backfill does not change which day is fetched.
                    val currentState = model.mutableState.value
                    try {
                        model.mutableState.value = currentState.copy(
                            isLoading = true,
                            error = null
                        )
                        statsRepository.RunIncrementalBackfill()
                        notificationRepository.getNotificationsForDay(currentState.selectedDate)
                            .collect { notifications ->
                                val snapshotState = model.mutableState
                                // Copies the latest state, not the snapshot, so fields changed
                                // meanwhile are kept.
                                snapshotState.value = snapshotState.value.copy(
                                    notifications = notifications,
                                    isLoading = false,
                                    error = null
                                )
                                // Ends only this emission's handling; collection goes on and each
                                // later emission updates the state again.
                                return@collect
                            }
                    } catch (exception: Exception) {
                        // Any failure in the backfill or the flow clears loading; a null message
                        // becomes "Unknown error".
                        model.mutableState.value = model.mutableState.value.copy(
                            isLoading = false,
                            error = exception.message ?: "Unknown error"
                        )
                    }
                }

                onSync()
            }

            6 -> {
                val model = target as HomeViewModel
                model.selectedFilter.value = value as HomeFilter
            }

            // Preferences DataStore file under the app's files directory
            7 -> {
                val context = target as Context
                // For a name "settings" this gives filesDir/datastore/settings.preferences_pb.
                val fileName = "${(value as J.b_2).a}.preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/$fileName")
            }

            8 -> {
                (value as MutableState<SubscriptionPlan?>).value = target as SubscriptionPlan
            }

            9 ->  (target as a0.j_2).d(value as NavBackStackEntry)

            // Pops this dialog entry without saving its state.
            10 ->  (target as DialogNavigator).popBackStack(value as NavBackStackEntry, false)

            // Remove the listener; stop tracking once no listener is left
            else -> {
                val tracker = (target as u0.d_2).a
                val listener = value as u0.b_2
                // Removal and the emptiness check run under one lock; tracking stops only when
                // this call removed the last listener, so removing an absent one does nothing.
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
            }
        }
        // Every kind except 7 returns Unit.
        return Unit
    }
}
