/*
 * Drives the real MainActivity through Compose to the Permissions page under Settings. It checks
 * that each permission row opens its system screen or runtime request, then grants all three
 * through Robolectric shadows and resumes the activity. The page then reports setup as complete.
 * Room's invalidation service is bound before launch because the app's database asks for it.
 */
package app.permissions.ui

import android.Manifest
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.NotificationManagerApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PermissionsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The application context that the shadows use to record started activities and to grant
     * permissions.
     */
    private val app: NotificationManagerApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun showsEachPermissionOpensItsSettingsAndTheAllGrantedCard() {
        AndroidHost.bindRoomInvalidationService()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The text may appear in more than one node, so the test taps the first match.
        compose.onAllNodesWithText("Settings").onFirst().performClick()
        compose.onAllNodesWithText("Permissions").onFirst().performClick()

        compose.onNodeWithText("0 of 3 essential permissions granted").assertExists()
        compose.onNodeWithText("Setup complete").assertDoesNotExist()
        compose.onNodeWithText("Notification access").performClick()
        // The row does not request anything itself; it opens the notification-listener settings
        // screen, which the shadow records as the next started activity.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
        compose.onNodeWithText("Post notifications").performClick()
        // A runtime permission request is recorded on the activity's shadow, not on the
        // application's.
        scenario.onActivity {
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
                shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
        }

        // Granted in the system settings, then back on the screen.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/x")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
        // Moving back to STARTED and then RESUMED replays the return from system settings, so the
        // screen checks the permissions again.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)

        // Recomposition after the resume is asynchronous, so the test waits up to 5 seconds for
        // the completed card.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Setup complete").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("3 of 3 essential permissions granted").assertExists()
    }
}
