package com.lordavio.notificationmanager

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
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
}
