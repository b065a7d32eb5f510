/*
 * End-to-end Robolectric test of the Settings screen on a 360 by 640 dp display. It opens Settings
 * from a running MainActivity, checks the main rows and sends the contact email intent. It then
 * picks Spanish in the language sheet and confirms. Afterwards it checks that the choice and the
 * prompt-seen flag are stored, that the default locale is Spanish, that the activity was recreated
 * and that the screen shows Spanish text.
 */
package app.di

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.AppLanguage
import app.core.PreferencesManager
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.MainActivity
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsItemsWorkAndChosenLanguageIsStoredAppliedAndShownAfterRestart() {
        AndroidHost.bindRoomInvalidationService()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        var created = 0
        // The identity hash of the first activity object is kept so that a later, different object
        // reveals recreation.
        scenario.onActivity { created = System.identityHashCode(it) }

        // onFirst takes the first of possibly several nodes with this text.
        compose.onAllNodesWithText("Settings").onFirst().performClick()
        listOf("Permissions", "Upgrade to Premium", "App version", "Language").forEach {
            compose.onAllNodesWithText(it).onFirst().assertExists()
        }
        // A row's title and subtitle are drawn beside its icon, not squeezed to nothing below it.
        compose.onNodeWithText("Check and grant the app's permissions", useUnmergedTree = true).assertIsDisplayed()
        compose.onNodeWithText("Contact support").performScrollTo().performClick()
        val email = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data?.scheme)
        // With no email app the tap does nothing, and Settings stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        compose.onNodeWithText("Contact support").performClick()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)

        // The sheet opens by itself on Settings until the language prompt has been seen.
        compose.onNodeWithText("Español").performClick()
        // Moves the test clock past the delay between a language tap and the selection callback.
        compose.mainClock.advanceTimeBy(1_000)
        // Polls for up to 10 seconds until the OK confirmation is on screen.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OK").performClick()
        compose.waitForIdle()

        val stored = runBlocking {
            PreferencesManager(ApplicationProvider.getApplicationContext()).languageFlow.first()
        }
        assertEquals(AppLanguage.SPANISH, stored)
        // Choosing a language counts as seeing the prompt, so the sheet does not open again.
        assertTrue(runBlocking { PreferencesManager(ApplicationProvider.getApplicationContext()).promptShownFlow.first() })
        assertEquals("es", Locale.getDefault().language)
        // A different identity hash shows that the activity was recreated after the language
        // change.
        scenario.onActivity { assert(System.identityHashCode(it) != created) { "activity not recreated" } }
        // Ajustes is the Spanish for Settings. It can only appear once the new locale is in
        // effect.
        compose.onAllNodesWithText("Ajustes").onFirst().assertExists()
    }
}
