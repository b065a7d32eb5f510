package app.di

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.datastore.core.SingleProcessDataStore
import androidx.navigation.NavBackStackEntry
import app.data.FlowElement
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * kind selects the branch that invoke runs; captured must have the type that branch casts to, or
 * invoke throws ClassCastException.
 */
class ActionLambda(
    private val captured: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> with(captured as MainActivity) {
            coroutineScope.launch {
                handleUpdateAction(this@with)
            }
            Unit
        }
        1 -> with(captured as SingleProcessDataStore<*>) {
            val file = produceFile()
            val absolutePath = file.absolutePath
            // Only one store may be active per file path.
            synchronized(SingleProcessDataStore.activeFilesLock) {
                check(!SingleProcessDataStore.activeFiles.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                // The path stays registered after this, so a second store for the same path fails
                // the check above.
                SingleProcessDataStore.activeFiles.add(absolutePath)
            }
            file
        }
        2 -> with(captured as AppNotificationsActivity) {
            finish()
        }
        3 -> captured
        4 -> with(captured as ActivityResultLauncher<String>) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; on older devices
            // nothing is launched and Unit is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        5 -> with(captured as () -> File) {
            val file = invoke()
            // A wrong extension throws IllegalStateException, so the file is never returned.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file
        }
        6 -> with(captured as State<List<NavBackStackEntry>>) {
            value.filter { it.destination.navigatorName == "composable" }
        }
        7 -> with(captured as Array<*>) {
            iterator()
        }
        else -> with(captured as Array<Flow<*>>) {
            // One slot per flow, all starting as null.
            arrayOfNulls<FlowElement>(size)
        }
    }
}
