/*
 * Seeds the app's own database with three apps (Alpha, Beta and Gamma, with 3, 2 and 1
 * notifications) and drives the Apps tab of MainActivity. It checks the counts, blocks Beta with
 * its On switch and checks the Blocked filter. It then taps Alpha and relaunches the activity the
 * shadow captured from that tap to confirm that only Alpha's notifications are listed. The three
 * permission conditions are granted first, as the existing comment explains.
 */
package app.ui.apps

import android.Manifest
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.NotificationManagerApplication
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.NotificationEntity
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: NotificationManagerApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun appsTabCountsFiltersAndOpensTheTappedAppsNotifications() {
        // This must come before storeNotifications, which opens the app's database.
        AndroidHost.bindRoomInvalidationService()
        // The stored list reaches the per-app screen only once the three permissions are granted.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/x")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
        // The counts total 3 + 2 + 1 = 6, the figure the tab is expected to show alongside the
        // per-app counts.
        storeNotifications("Alpha" to 3, "Beta" to 2, "Gamma" to 1)

        val main = ActivityScenario.launch(MainActivity::class.java)
        compose.onAllNodesWithText("Apps").onFirst().performClick()
        // Gamma, with the fewest notifications, is waited for as the sign that all three apps are
        // listed.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Gamma").fetchSemanticsNodes().isNotEmpty() }
        // "1 notifications" is asserted exactly as the screen writes it.
        listOf("3 apps with notifications", "6", "3 notifications", "2 notifications", "1 notifications")
            .forEach { compose.onNodeWithText(it).assertExists() }

        // hasClickAction selects the clickable filter control rather than any other node showing
        // the same word.
        compose.onNode(hasText("Blocked") and hasClickAction()).performClick()
        compose.onNodeWithText("No blocked apps").assertExists()
        compose.onNode(hasText("All") and hasClickAction()).performClick()
        // The second On switch turns off Beta, as the Blocked filter shows next.
        compose.onAllNodesWithText("On")[1].performClick()
        compose.onNode(hasText("Blocked") and hasClickAction()).performClick()
        compose.onNodeWithText("Beta").assertExists()
        // Alpha was left on, so it must not appear under Blocked.
        compose.onNodeWithText("Alpha").assertDoesNotExist()

        compose.onNode(hasText("All") and hasClickAction()).performClick()
        compose.onNodeWithText("Alpha").performClick()
        // Robolectric does not start the activity on a tap; it records the intent, which is reused
        // below.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppNotificationsActivity::class.java.name, started.component?.className)
        // With All selected, back leaves the Apps screen.
        main.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The summary text disappears once back navigation has left the Apps screen.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("3 apps with notifications").fetchSemanticsNodes().isEmpty() }
        // The main activity is closed before the per-app activity is launched from the captured
        // intent.
        main.close()

        // Launching from the captured intent passes along whatever the tap put in it, so this
        // screen shows the app that was tapped.
        ActivityScenario.launch<AppNotificationsActivity>(started).use {
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Alpha note 0").fetchSemanticsNodes().isNotEmpty() }
            (listOf("Alpha") + (0..2).map { "Alpha note $it" }).forEach { compose.onNodeWithText(it).assertExists() }
            // Beta's rows are absent, so the list is limited to the tapped app.
            compose.onNodeWithText("Beta note 0").assertDoesNotExist()
        }
    }

    /**
     * For each pair, this stores an app with package com.example. plus the lowercased name, and
     * stores count notifications titled "<name> note i" with timestamp 1000 + i and notificationId
     * i; for Alpha that gives com.example.alpha with notes 0, 1 and 2.
     */
    private fun storeNotifications(vararg apps: Pair<String, Int>) = runBlocking {
        // The database comes from the Hilt component, so the screens read the same instance these
        // rows are written to.
        val db = (app.generatedComponent() as AppComponent).databaseProvider.get() as NotificationDatabase
        for ((name, count) in apps) {
            val pkg = "com.example.${name.lowercase()}"
            db.appDetailsDao().insertAppDetails(AppDetailsEntity(pkg, name, null))
            repeat(count) {
                db.notificationDao().insertNotification(
                    NotificationEntity(
                        packageName = pkg, title = "$name note $it", content = "text", timestamp = 1_000L + it,
                        category = null, priority = 0, iconResourceName = null, smallIconData = null,
                        groupKey = null, tag = null, notificationId = it, largeIconData = null,
                        bigTextContent = null, subText = null, actions = null, extras = null
                    )
                )
            }
        }
    }
}
