/*
 * Runs one of several parameterless actions picked by the integer kind, casting the captured
 * object to the type that branch expects, so a mismatched kind and object fails with
 * ClassCastException only when invoked.
 */
package app.di

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity
import kotlinx.coroutines.launch

class ActionLambda(
    private val captured: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> with(captured as MainActivity) {
            coroutineScope.launch {
                versionUpdate()
            }
            Unit
        }
        2 -> with(captured as AppNotificationsActivity) {
            finish()
        }
        3 -> captured
        4 -> with(captured as ActivityResultLauncher<String>) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request and the branch yields Unit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        else -> Unit
    }
}
