package app.permissions.ui

import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel

/**
 * Kind 0 runs the captured navigation callback (back); kind 1 reads the permission state again.
 */
class PermissionActionLambda(
    private val captured: Any,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        0 -> (captured as () -> Unit)()
        else -> (captured as PermissionSetupViewModel).checkPermissions()
    }
}
