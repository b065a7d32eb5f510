/*
 * Runs IntegrityManager.verifyAppIntegrity on a plain Application where Play cannot supply a
 * token, and expects an Error result with the integrity state left Unknown.
 */
package com.lordavio.notificationmanager.subscription

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IntegrityManagerTest {

    @Test
    fun withoutPlayNoTokenComesAndTheStateStaysUnknown() {
        val manager = IntegrityManager(ApplicationProvider.getApplicationContext())
        // The check runs on the IO dispatcher so this thread is free to pump the main looper that
        // Play's task reports on.
        val check = GlobalScope.async(Dispatchers.IO) { manager.verifyAppIntegrity() }
        // Play's task reports on the main looper
        val deadline = System.currentTimeMillis() + 20_000
        // The loop pumps the looper every 10 ms until the check finishes or 20 seconds pass.
        while (!check.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(check.isCompleted)
        // The result must be exactly this Error message, since data-class equality compares the
        // text.
        assertEquals(IntegrityVerificationResult.Error("Failed to get integrity token"), check.getCompleted())
        assertEquals(IntegrityState.Unknown, manager.integrityState.value)
    }
}
