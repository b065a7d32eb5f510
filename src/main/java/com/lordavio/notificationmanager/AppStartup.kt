package com.lordavio.notificationmanager

import app.di.LoadDataCoroutine

/**
 * Startup work of the application: checks for an app update once the process starts.
 */
suspend fun runAppStartup(application: NotificationManagerApplication) {
    LoadDataCoroutine(application.updateChecker).run()
}
