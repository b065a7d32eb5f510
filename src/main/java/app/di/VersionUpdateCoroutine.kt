/*
 * Suspends while the activity's updateChecker runs checkForUpdates.
 */
package app.di

import com.lordavio.notificationmanager.MainActivity

suspend fun MainActivity.versionUpdate() {
    updateChecker.checkForUpdates()
}
