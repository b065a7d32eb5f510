package app.home

import androidx.datastore.preferences.core.edit

import app.core.SetTimestampAction
import app.core.getDataStore2

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class RefreshPermissionsAction(
    private val this_RefreshStatus: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is cleared before the store write, so a slow or failing write never keeps it
        // set.
        this_RefreshStatus.mutableLoading.value = false
        
        // Write to the DataStore preferences
        val context = this_RefreshStatus.preferencesManager.context
        getDataStore2(context).edit(SetTimestampAction())
    }
}
