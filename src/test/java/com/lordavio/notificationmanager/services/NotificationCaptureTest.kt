/*
 * Passes built StatusBarNotifications directly to NotificationListenerService.onNotificationPosted
 * and reads the results back through the service's own DAOs. The first test checks that only the
 * ordinary notification from com.example.chat is stored, with its app details, and that the
 * ongoing, summary and blank ones leave no trace. The second test grants the three permission
 * conditions, starts MainActivity, and finds NotificationCaptureService among the started
 * services.
 */
package com.lordavio.notificationmanager.services

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.Service
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationCaptureTest {
    /**
     * Builds a notification on channel "chat" with the given title and text, adds any extra flags
     * with a bitwise OR, and wraps it with id 7, post time 1000 and the current user.
     */
    private fun post(service: NotificationListenerService, pkg: String, title: String, text: String?, flags: Int = 0) {
        val notification = Notification.Builder(ApplicationProvider.getApplicationContext(), "chat")
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText(text).build()
        notification.flags = notification.flags or flags
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 7, null, 0, 0, notification, Process.myUserHandle(), null, 1000L))
    }

    @Test
    fun storesAnotherAppsNotificationWithItsAppAndSkipsTheRest() = runBlocking {
        AndroidHost.bindRoomInvalidationService()
        val service = Robolectric.buildService(NotificationListenerService::class.java).create().get()
        // Of the four posts, only the last one is an ordinary notification: the others are an
        // ongoing event, a group summary, and a blank title with no text.
        post(service, "com.example.mail", "Syncing", "Mail", Notification.FLAG_ONGOING_EVENT)
        post(service, "com.example.mail", "3 new", "Mail", Notification.FLAG_GROUP_SUMMARY)
        post(service, "com.example.mail", " ", null)
        post(service, "com.example.chat", "Ann", "Lunch?")

        // The analytics event is logged after the row is stored.
        withTimeout(10_000) {
            // Storage is asynchronous, so the test polls the log every 20 ms, for up to 10
            // seconds, until the analytics event for a stored row appears.
            while (ShadowLog.getLogsForTag("FirebaseAnalytics").none { "notification_received" in it.msg }) delay(20)
        }
        val rows = service.notificationDao.getRecentNotificationsWithAppDetails(10)
        // Exactly one row means the three mail notifications were all skipped.
        assertEquals(1, rows.size)
        assertEquals("Lunch?", rows[0].notification.content)
        // The stored category is "status" even though the built notification set none.
        assertEquals("status", rows[0].notification.category)
        // The test inserted no app row, so the name Chat was filled in while the notification was
        // handled.
        assertEquals("Chat", rows[0].appDetails.appName)
        // The skipped mail notifications did not create an app row either.
        assertNull(service.appDetailsDao.getAppDetails("com.example.mail"))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "app_package=com.example.chat" in it.msg })
    }

    @Test
    fun mainActivityStartsCaptureServiceOnceTheThreePermissionsAreGranted() {
        AndroidHost.bindRoomInvalidationService()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The enabled listener names the real service class, one of the three conditions for
        // capture to start.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${NotificationListenerService::class.java.name}")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)

        // setup() runs MainActivity through its whole start-up, and that start-up is what starts
        // the service.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // Room's invalidation service is started too; the capture service must be among them.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == NotificationCaptureService::class.java.name }
        // Created as the system would, through its Hilt base, it keeps running.
        val service = Robolectric.buildService(NotificationCaptureService::class.java, started).create().get()
        // START_STICKY asks the system to recreate the service if it is killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1))
    }
}
