/*
 * Application entry point that turns on Firebase analytics and crash reporting, starts the startup
 * work in an app-wide coroutine scope, and records an app_open event.
 */
package com.lordavio.notificationmanager

import app.core.UpdateChecker
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class NotificationManagerApplication : Hilt_NotificationManagerApplication() {

    @Inject
    lateinit var updateChecker: UpdateChecker

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        // FirebaseApp is initialized first, before the Analytics and Crashlytics instances below
        // are fetched.
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Startup work runs in the application-wide scope
        applicationScope.launch {
           // Dispatchers.Main posts this block instead of running it inline, so the app_open event
           // below is logged before runAppStartup begins.
           runAppStartup(this@NotificationManagerApplication)
        }
        FirebaseAnalytics.getInstance(this@NotificationManagerApplication).logEvent("app_open", null)
    }
}
