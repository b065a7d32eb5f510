/*
 * Tests how UpdateChecker turns configuration values into an UpdateState. The check helper either
 * clears the values-file property or writes its text to a temporary properties file. It then sets
 * defaults of 9 for the latest build and 1 for the forced build, runs checkForUpdates to
 * completion and returns the resulting status. The four tests cover the defaults, a newer optional
 * build, a forced build and a failed fetch.
 */
package app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateCheckerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The Remote Config instance as SwitchingProvider sets it up, checked against versionCode 9.
    private fun check(values: String?): UpdateState {
        // null means no fetched values, so only the defaults of 9 and 1 apply.
        if (values == null) {
            System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
        } else {
            val file = File.createTempFile("remote-config", ".properties").apply { writeText(values) }
            System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.path)
        }
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("latest_build_number" to 9, "force_build_number" to 1))
        val checker = UpdateChecker(context, config)
        // runBlocking waits for the suspend check to finish, so status.value is final when it is
        // read.
        runBlocking { checker.checkForUpdates() }
        return checker.status.value
    }

    @After
    fun clearValuesFile() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY)
    }

    @Test
    fun defaultsMatchTheInstalledBuild() {
        // With the defaults, the latest build equals the installed 9, so no update is offered.
        assertEquals(UpdateState.NoUpdate, check(null))
    }

    @Test
    fun newerBuildOffersTheOptionalUpdate() {
        val state = check("latest_build_number=99\nforce_build_number=1\n")
        // Installed 9 against latest 99 gives the optional update, and both numbers must reach the
        // UpdateInfo.
        assertEquals(9 to 99, (state as UpdateAvailable).info.let { it.currentVersion to it.latestVersion })
    }

    @Test
    fun buildBelowTheForcedOneForcesTheUpdate() {
        val state = check("latest_build_number=99\nforce_build_number=99\n")
        // A forced build of 99, above the installed 9, turns the state into ForceUpdate with
        // isForceUpdate set.
        assertTrue((state as ForceUpdate).info.isForceUpdate)
    }

    @Test
    fun failedFetchReportsTheError() {
        // The fetch_error line makes the fetch fail with that text, which UpdateChecker reports
        // after its own prefix.
        val state = check("fetch_error=server unreachable\n")
        assertEquals("Failed to check for updates: server unreachable", (state as UpdateError).message)
    }
}
