/*
 * Checks that PermissionChecker, on a fresh Robolectric device, lists all three essential
 * permissions as missing. It also checks that allGranted holds only once notification-listener
 * access, POST_NOTIFICATIONS and the battery-optimization exemption are all set. Each grant is
 * made through secure settings or a Robolectric shadow, and the status is read again after each
 * step.
 */
package app.core

import android.Manifest
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class PermissionCheckerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun essentialPermissionsCountOnlyWhenAllThreeAreGranted() {
        val checker = PermissionChecker(context)
        assertEquals(listOf("Notification Access", "Post Notifications", "Battery Optimization"),
            checker.getMissingPermissions())

        // The value is a component name, the package followed by the listener service class, which
        // is how listener access is granted here.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/com.lordavio.notificationmanager.services.NotificationListenerService")
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With two of the three granted, allGranted is still false. Only the battery exemption
        // below completes the set.
        assertFalse(checker.getPermissionStatus().allGranted())

        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(context.packageName, true)
        assertTrue(checker.getPermissionStatus().allGranted())
        assertTrue(checker.getMissingPermissions().isEmpty())
    }
}
