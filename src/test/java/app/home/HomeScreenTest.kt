/*
 * Robolectric UI tests of the home screen on a tall 360 by 1000 dp display. Helpers move the app
 * past its first run and grant the essential permissions through secure settings and shadows. One
 * test seeds two apps and three notifications directly into the app's Room database, then drives
 * search, the Starred filter and swipe-to-delete, checking the stored count at the end. Another
 * renders the window to a bitmap to measure the contrast of the Fix service label. A third checks
 * that Start setup opens the permissions screen when nothing is granted.
 */
package app.home

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.PreferencesManager
import app.core.dataStore
import app.di.AppComponent
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.NotificationManagerApplication
import com.lordavio.notificationmanager.data.database.NotificationDatabase
import com.lordavio.notificationmanager.data.models.AppDetailsEntity
import com.lordavio.notificationmanager.data.models.NotificationEntity
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class HomeScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: NotificationManagerApplication = ApplicationProvider.getApplicationContext()

    /**
     * Counts matching nodes without asserting, so a missing text yields false instead of a
     * failure.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 5 seconds. With expected false, it waits for the text to disappear instead
     * of to appear.
     */
    private fun waitShown(text: String, expected: Boolean = true) = compose.waitUntil(5_000) { shown(text) == expected }

    // Past the first run: no language sheet, and the subscription prompt was just shown.
    private fun pastFirstRun() = runBlocking {
        PreferencesManager(app).setFirstTimeUser(false)
        // Stores the current time as the prompt's last-shown time, so the subscription prompt is
        // not yet due and does not cover the home screen.
        app.dataStore.edit { it[PreferencesManager.subscriptionPromptLastShownKey] = System.currentTimeMillis().toString() }
    }

    // Notification access (so the capture service runs), posting and battery exemption granted.
    private fun pastFirstRunWithEssentialPermissions() {
        AndroidHost.bindRoomInvalidationService()
        pastFirstRun()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/x")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @Test
    fun homeListsSearchesFiltersStarsAndDeletesStoredNotifications() {
        pastFirstRunWithEssentialPermissions()
        // Takes the database from the application's generated component, so the rows inserted
        // below are the ones the running screen reads.
        val db = (app.generatedComponent() as AppComponent).databaseProvider.get() as NotificationDatabase
        runBlocking {
            db.appDetailsDao().insertAppDetails(AppDetailsEntity("com.example.chat", "Chat", null))
            db.appDetailsDao().insertAppDetails(AppDetailsEntity("com.example.ci", "Builder", null))
            // Chat gets two notifications and Builder one, so three are counted in total and the
            // app name Chat appears on two rows.
            listOf(Triple("com.example.chat", "Lunch at noon", 1000L), Triple("com.example.ci", "Build failed", 2000L),
                Triple("com.example.chat", "Lunch moved", 3000L)).forEach { (pkg, title, time) ->
                db.notificationDao().insertNotification(NotificationEntity(
                    packageName = pkg, title = title, content = "text", timestamp = time, category = null,
                    priority = 0, iconResourceName = null, smallIconData = null, groupKey = null, tag = null,
                    notificationId = 1, largeIconData = null, bigTextContent = null, subText = null,
                    actions = null, extras = null))
            }
        }

        ActivityScenario.launch(MainActivity::class.java)
        waitShown("Lunch moved")
        listOf("Build failed", "Lunch at noon", "Builder", "3 notifications").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onAllNodesWithText("Chat").assertCountEquals(2)

        val search = compose.onNode(hasSetTextAction())
        // The query lunch matches both Chat titles despite their capital L, which leaves 2 and
        // hides Build failed.
        search.performTextInput("lunch")
        waitShown("Build failed", false)
        compose.onNodeWithText("2 notifications").assertExists()
        search.performTextClearance()
        search.performTextInput("zzz")
        // A query with no match shows the search-specific empty text. Clearing the query brings
        // all rows back.
        waitShown("No notifications match your search")
        search.performTextClearance()
        waitShown("Build failed")

        // Index 1 stars the second row in list order. The Starred filter then shows only Build
        // failed, so Build failed is the second row.
        compose.onAllNodesWithContentDescription("Star")[1].performClick()
        compose.onNode(hasText("Starred") and hasClickAction()).performClick()
        waitShown("Lunch moved", false)
        compose.onNodeWithText("Build failed").assertExists()
        compose.onNodeWithText("1 notifications").assertExists()
        compose.onNodeWithContentDescription("Unstar").performClick()
        // Unstarring the only starred row empties the Starred view, which shows the general empty
        // text rather than the search one.
        waitShown("No notifications found")

        compose.onNode(hasText("All") and hasClickAction()).performClick()
        waitShown("Lunch moved")
        // A left swipe deletes the row. The stored count drops from 3 to 2, which shows that the
        // deletion reached the database and not just the list.
        compose.onNodeWithText("Lunch moved").performTouchInput { swipeLeft() }
        waitShown("Lunch moved", false)
        assertEquals(2, runBlocking { db.notificationDao().getNotificationCount() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fixServiceOnTheRunningCardIsReadableAndOpensThePermissionsScreen() {
        pastFirstRunWithEssentialPermissions()
        // One optional permission granted (Display over other apps), the other (Modify system settings) not.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitShown("Fix service")
        val button = compose.onNode(hasText("Fix service") and hasClickAction())

        // Drawn as the window shows it: the label's strongest pixel must stand out from the card
        // behind the button's corner.
        val bounds = button.fetchSemanticsNode().boundsInWindow
        lateinit var screen: Bitmap
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            // Draws the decor view into an ARGB bitmap of its own size. NATIVE graphics mode lets
            // this produce real pixels.
            screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        }
        // Rec. 709 luma weights on 0 to 255 channels, so the result also runs from 0 to 255.
        fun luminance(color: Int) = 0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color)
        // The top-left pixel of the bounds serves as the card colour, since the button's rounded
        // corner leaves that pixel outside the button shape.
        val card = luminance(screen.getPixel(bounds.left.toInt(), bounds.top.toInt()))
        // Takes the largest luminance difference from the card value over every pixel in the
        // bounds. For example, white label pixels (255) on a card of 100 give 155 and pass the 100
        // threshold, while a label of 150 on that card gives only 50 and fails.
        val strongest = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> abs(luminance(screen.getPixel(x, y)) - card) }
        }.max()
        assertTrue("label contrast $strongest", strongest > 100)

        button.performClick()
        // The tap must lead to the permissions screen, identified by its Essential permissions
        // heading.
        waitShown("Essential permissions")
    }

    @Test
    fun withoutPermissionsSetupOpensThePermissionsScreen() {
        // The service is bound and the first run is passed, but no permissions are granted, so
        // home offers Start setup.
        AndroidHost.bindRoomInvalidationService()
        pastFirstRun()
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Start setup").performClick()
        waitShown("Essential permissions")
    }
}
