/*
 * Suspending wrapper that delegates to the activity's appDetailsService.
 */
package app.di

import com.lordavio.notificationmanager.MainActivity

suspend fun populateAppDetailsCoroutine(mainActivity: MainActivity) {
    mainActivity.appDetailsService.populateAppDetailsFromNotifications()
}
