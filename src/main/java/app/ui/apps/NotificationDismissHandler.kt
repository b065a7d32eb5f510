/*
 * Builds a dismiss callback that launches a coroutine in the view model's scope to delete one
 * notification by its id.
 */
package app.ui.apps

import androidx.lifecycle.viewModelScope

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import app.home.DeleteNotificationAction

import kotlinx.coroutines.launch

fun NotificationDismissHandler(
    notificationWithAppDetails: NotificationWithAppDetails,
    homeViewModel: HomeViewModel
): () -> Unit = {
    homeViewModel.viewModelScope.launch {
        // The action is built first, then applied to the launched coroutine's own scope.
        DeleteNotificationAction(homeViewModel, notificationWithAppDetails.notification.id)(this)
    }
}
