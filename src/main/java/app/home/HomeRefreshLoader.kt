package app.home

import app.core.SetTimestampAction
import app.core.getDataStore2
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

/**
 * Updates the stored preferences, then clears the loading flag
 */
class HomeRefreshLoader(
    private val viewModel: HomeViewModel,
) {
    /**
     * The loading flag is cleared only after the store update returns. If that update throws, the
     * flag stays set.
     */
    suspend fun invoke() {
        p0.D_2.l(
            viewModel.preferencesManager.context.getDataStore2(),
            SetTimestampAction(2, null)
        )
        viewModel.mutableLoading.value = false
    }
}
