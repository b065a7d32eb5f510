/*
 * Suspends while the activity's updateChecker runs checkAndApplyUpdate.
 */
package app.di

import com.lordavio.notificationmanager.MainActivity

suspend fun MainActivity.versionCheck() {
    updateChecker.checkAndApplyUpdate()
}
