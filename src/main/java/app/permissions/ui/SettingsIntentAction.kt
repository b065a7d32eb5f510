package app.permissions.ui

import android.content.Context
import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel

/**
 * Opens the system settings page of one permission row: 0 notification access, 1 battery
 * optimization, 2 display over other apps, 3 modify system settings.
 */
class SettingsIntentAction(
    private val context: Context,
    private val model: PermissionSetupViewModel,
    private val page: Int,
) : () -> Unit {
    override fun invoke() = model.openSettings(context, page)
}
