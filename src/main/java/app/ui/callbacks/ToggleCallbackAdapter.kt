package app.ui.callbacks

import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel

/**
 * Result callback of the POST_NOTIFICATIONS request (kind 4): whatever the answer, the permission
 * state is read again so the row shows it.
 */
class ToggleCallbackAdapter(
    private val model: PermissionSetupViewModel,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = model.checkPermissions()
}
