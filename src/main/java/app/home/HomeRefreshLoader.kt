package app.home

import app.core.SetTimestampAction
import app.core.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

/**
 * Updates the stored preferences, then clears the subscription prompt flag
 */
class HomeRefreshLoader(
    private val viewModel: HomeViewModel,
) {
    /**
     * The prompt flag is cleared only after the store update returns. If that update throws, the
     * flag stays set.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        viewModel.preferencesManager.context.dataStore.edit(
            SetTimestampAction(2, null) as suspend (MutablePreferences) -> Unit
        )
        viewModel.mutableShowSubscriptionPrompt.value = false
    }
}
