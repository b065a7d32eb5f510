/*
 * Exercises PreferencesManager against the real DataStore in a Robolectric context. Language and
 * first-run values written through its setters must read back, also from a second manager
 * instance. The subscription prompt must count as expired only after a full day.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferencesManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = PreferencesManager(context)

    @Test
    fun storedLanguageAndFirstRunFlagAreReadBack() = runBlocking {
        // Clears first, so a value left by another test cannot decide the first-run assertion.
        preferences.clearPreferences()
        assertTrue(preferences.firstTimeUserFlow.first())

        preferences.setLanguage(AppLanguage.SPANISH)
        preferences.setFirstTimeUser(false)

        assertEquals(AppLanguage.SPANISH, preferences.getSelectedLanguage())
        // A new PreferencesManager reads the same store, which shows that the flag was persisted
        // rather than held in the first instance.
        assertFalse(PreferencesManager(context).firstTimeUserFlow.first())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun subscriptionPromptWaitsTwentyFourHours() = runBlocking {
        // 24 hours plus one extra second, in milliseconds (86,401,000 ms ago), so the stored time
        // is just past the one-day threshold.
        val dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1000L
        context.dataStore.edit { it[PreferencesManager.subscriptionPromptLastShownKey] = dayAgo.toString() }
        assertTrue(preferences.isSubscriptionPromptExpired())

        context.dataStore.edit(SetTimestampAction(2, null) as suspend (MutablePreferences) -> Unit)
        assertFalse(preferences.isSubscriptionPromptExpired())
    }
}
