package subscription.ui

import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

/**
 * Returns a deferred action for mode. Values 0 to 2 pick fixed actions, and any other value,
 * including negatives, runs testQueryPurchases.
 */
fun SubscriptionActionHandler(viewModel: SubscriptionViewModel, mode: Int): () -> Unit =
	when (mode) {
		0 -> {
			{ viewModel.subscriptionManager.runComprehensiveBillingDiagnostics() }
		}

		1 -> {
			{ viewModel.subscriptionManager.getBillingClientInfo() }
		}

		2 -> {
			{ viewModel.viewModelScope.launch { restartBillingAndLoadPlans(viewModel) } }
		}

		else -> {
			{ viewModel.viewModelScope.launch { testQueryPurchases(viewModel) } }
		}
	}
