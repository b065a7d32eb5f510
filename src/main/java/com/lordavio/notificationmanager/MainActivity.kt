/*
 * Hosts the app's Compose screen and runs startup work around it. In onCreate the locale is set up
 * synchronously before any UI is shown. Then a version job is launched on coroutineScope, the
 * Compose content is set, the capture service is started if permissions allow, and app-details and
 * integrity jobs are launched. onResume repeats the permission-gated service start and launches
 * one more job on the same scope.
 */
package com.lordavio.notificationmanager

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import app.core.LanguageManager
import app.core.PermissionChecker
import app.core.PreferencesManager
import app.core.UpdateChecker
import app.di.ComposeBlockLambda
import app.di.HiltBaseActivity
import app.di.IntegrityCheckSuspend
import app.di.MainActivityLaunchLambda
import app.di.initializeLocale
import app.di.populateAppDetailsCoroutine
import app.di.versionUpdate
import com.lordavio.notificationmanager.services.AppDetailsService
import com.lordavio.notificationmanager.services.NotificationCaptureService
import com.lordavio.notificationmanager.subscription.IntegrityManager
import com.lordavio.notificationmanager.subscription.SubscriptionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MainActivity : HiltBaseActivity() {

    @Inject
    lateinit var permissionManager: PermissionChecker

    @Inject lateinit var integrityManager: IntegrityManager

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var updateChecker: UpdateChecker

    @Inject
    lateinit var appDetailsService: AppDetailsService

    // Coroutine scope for the activity
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // runBlocking holds the main thread until initializeLocale finishes, so the setContent
        // call below renders with the locale already applied.
        runBlocking { initializeLocale() }

        // Fails fast if the subscription manager was not injected
        subscriptionManager
        // Jobs on this scope are dispatched to the main thread, and because of the SupervisorJob a
        // failure in one of them does not cancel the others launched here.
        coroutineScope.launch { versionUpdate() }

        setContent { ComposeBlockLambda(this@MainActivity, 0)() }

        // Start the service if we have the necessary permissions
        val permissionStatus = permissionManager.getPermissionStatus()
        // All three permission flags must be true. If any one is missing, the service is not
        // started here, and the next chance is the same check in onResume.
        if (permissionStatus.notificationListener &&
            permissionStatus.postNotifications && permissionStatus.batteryOptimization) {
            NotificationCaptureService.startService(this)
        }

        coroutineScope.launch {
            populateAppDetailsCoroutine(this@MainActivity)
        }

        coroutineScope.launch { IntegrityCheckSuspend(this@MainActivity)(this) }
    }

    override fun onResume() {
        super.onResume()

        // Restart service when app comes to foreground
        val permissionStatus = permissionManager.getPermissionStatus()
        // onResume also runs right after onCreate, so on a launch where every permission is
        // granted startService is called from both places.
        if (permissionStatus.notificationListener &&
            permissionStatus.postNotifications && permissionStatus.batteryOptimization) {
            NotificationCaptureService.startService(this)
        }

        coroutineScope.launch { MainActivityLaunchLambda(this@MainActivity, null).invoke(this, null) }
    }
}
