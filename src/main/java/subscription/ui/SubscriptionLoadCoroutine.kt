/*
 * Launches observeSubscriptionStatus in the view model's scope and returns immediately without
 * waiting for it.
 */
package subscription.ui

import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

fun SubscriptionLoadCoroutine(viewModel: SubscriptionViewModel) {

	viewModel.viewModelScope.launch { observeSubscriptionStatus(viewModel) }
}
