/*
 * Turns one HomeViewModel action, picked by an integer kind fixed at construction, into a plain
 * no-argument callback.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import kotlinx.coroutines.launch

internal class HomeViewModelCallback(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : () -> kotlin.Unit {
    override fun invoke() {
        // kind selects which of the home screen's view-model actions this callback performs
        when (kind) {
            0 -> viewModel.refreshNotifications()
            // The launch runs in the view model's scope, so invoke returns before the permission
            // refresh finishes.
            1 -> viewModel.viewModelScope.launch(block = RefreshPermissionsAction(viewModel))
            2 -> viewModel.refreshNotifications()
            else -> viewModel.onSearchQueryChanged("")
        }
    }
}
