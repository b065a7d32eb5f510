package com.lordavio.notificationmanager

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Does under Robolectric what Android does for the app: binds Room's invalidation service (declared
 * in the manifest), which the app's database asks for, to the library's real service.
 */
object AndroidHost {
    fun bindRoomInvalidationService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, MultiInstanceInvalidationService::class.java)
        val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(intent))
    }

    /** Runs the main looper until the condition holds; Room, DataStore and billing answer on other threads. */
    fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }
}
