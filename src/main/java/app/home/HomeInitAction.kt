/*
 * Prepares the home screen: permissions are refreshed inline, then two coroutines are launched on
 * the view model's scope, one syncing app details for already cached notifications and one
 * refreshing service status.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import kotlinx.coroutines.launch

/**
 * Initialize the home screen
 */
class HomeInitAction(
    private val viewModel: HomeViewModel,
) {
    suspend fun invoke() {
        try {
            viewModel.refreshPermissions()

            // Sync app details for the packages already in the list
            val cachedNotifications = viewModel.mutableUiState.value.notifications
            if (cachedNotifications.isNotEmpty()) {
                viewModel.viewModelScope.launch {
                    SyncPackagesAction(cachedNotifications, viewModel).invoke()
                }
            }

            viewModel.viewModelScope.launch {
                viewModel.refreshServiceStatus()
            }
        } catch (e: Exception) {
            // Only failures from refreshPermissions or the launch calls land here; exceptions
            // inside the launched coroutines escape this block, so they never set error.
            val message = e.message ?: "Unknown error occurred"
            viewModel.mutableUiState.value =
                viewModel.mutableUiState.value.copy(error = message)
        }
    }
}
