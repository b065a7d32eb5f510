package app.home

import androidx.datastore.preferences.core.edit

import app.core.SetTimestampAction
import app.core.dataStore
import androidx.datastore.preferences.core.MutablePreferences

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class RefreshPermissionsAction(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The prompt flag is cleared before the store write, so a slow or failing write never
        // keeps it set.
        viewModel.mutableShowSubscriptionPrompt.value = false
        
        // Write to the DataStore preferences
        val context = viewModel.preferencesManager.context
        context.dataStore.edit(SetTimestampAction(2, null) as suspend (MutablePreferences) -> Unit)
    }
}
