/*
 * Robolectric UI tests of the update dialogs that MainActivity shows at start. Each test writes
 * key=value lines into a temporary properties file, points the firebase.remoteconfig.file system
 * property at that file and then launches the activity, so the update check reads those values.
 * The tests drive the dialogs through their buttons. The property is cleared after each test so it
 * cannot leak into later tests.
 */
package app.common

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.lordavio.notificationmanager.AndroidHost
import com.lordavio.notificationmanager.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update check at start, against values in the Remote Config stand-in's file. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val values = File.createTempFile("remote-config", ".properties")

    /**
     * Order matters here: the file and the property must be set before launch, because the check
     * runs as the activity starts.
     */
    private fun start(text: String) {
        values.writeText(text)
        System.setProperty("firebase.remoteconfig.file", values.path)
        AndroidHost.bindRoomInvalidationService()
        ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun clear() {
        System.clearProperty("firebase.remoteconfig.file")
    }

    @Test
    fun newerBuildOffersUpdateThatOpensTheStoreOrLater() {
        // A latest build of 99 is above the installed build and a forced build of 1 is not, so the
        // optional dialog with Update Now and Later appears rather than the forced one.
        start("latest_build_number=99\nforce_build_number=1\n")
        compose.onNodeWithText("Update Now").performClick()
        // Robolectric records started activities instead of opening them, so the store intent can
        // be read back and its action and market URI checked.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.lordavio.notificationmanager", store.dataString)

        compose.onNodeWithText("Later").performClick()
        compose.onNodeWithText("Update Now").assertDoesNotExist()
    }

    @Test
    fun failedFetchShowsErrorAndRetryChecksAgain() {
        start("fetch_error=offline\n")
        compose.onNodeWithText("Update Check Failed").assertExists()

        // Rewriting the file before tapping Retry means the second check reads a good value. Once
        // the composition is idle, the error dialog must be gone.
        values.writeText("latest_build_number=9\n")
        compose.onNodeWithText("Retry").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Update Check Failed").assertDoesNotExist()
    }
}
