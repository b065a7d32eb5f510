package app.home

import androidx.datastore.preferences.core.edit

import app.core.SetTimestampAction
import app.core.dataStore
import androidx.datastore.preferences.core.MutablePreferences

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class RefreshPermissionsAction(
    private val this_RefreshStatus: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is cleared before the store write, so a slow or failing write never keeps it
        // set.
        this_RefreshStatus.mutableLoading.value = false
        
        // Write to the DataStore preferences
        val context = this_RefreshStatus.preferencesManager.context
        context.dataStore.edit(SetTimestampAction(2, null) as suspend (MutablePreferences) -> Unit)
    }
}
