/*
 * Branches of ActionLambda.invoke that cast the captured value by kind and build a result from it:
 * a file registered as in use by one store, a file whose extension is checked, the back-stack
 * entries whose navigator is "composable", an array iterator, or an empty FlowElement array sized
 * to the flows.
 */
package app.di

import androidx.compose.runtime.State
import androidx.datastore.core.SingleProcessDataStore
import androidx.navigation.NavBackStackEntry
import app.data.FlowElement
import java.io.File
import kotlinx.coroutines.flow.Flow

// Library-only branches of ActionLambda.invoke (kinds 1, 5, 6, 7 and else), unchanged.
        1 -> with(captured as SingleProcessDataStore<*>) {
            val file = produceFile()
            val absolutePath = file.absolutePath
            // Only one store may be active per file path.
            synchronized(SingleProcessDataStore.activeFilesLock) {
                // check throws IllegalStateException if the path is already registered, so a
                // second store on the same file fails here without being added.
                check(!SingleProcessDataStore.activeFiles.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                SingleProcessDataStore.activeFiles.add(absolutePath)
            }
            file
        }
        5 -> with(captured as () -> File) {
            val file = invoke()
            // Only the extension is compared, so data.preferences_pb passes and data.pb throws
            // IllegalStateException.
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
            arrayOfNulls<FlowElement>(size)
        }
