/*
 * Builds a star-toggle callback that takes the new starred flag and launches a coroutine in the
 * view model's scope.
 */
package app.ui.apps

import androidx.lifecycle.viewModelScope

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import app.home.MarkStarredAction

import kotlinx.coroutines.launch

fun NotificationToggleHandler(
    notificationWithAppDetails: NotificationWithAppDetails,
    homeViewModel: HomeViewModel
): (Boolean) -> Unit = { starred: Boolean ->
    homeViewModel.viewModelScope.launch {
        // Marks that notification id with the given flag, running the action in the launched
        // coroutine's scope.
        MarkStarredAction(homeViewModel, notificationWithAppDetails.notification.id, starred)(this)
    }
}
