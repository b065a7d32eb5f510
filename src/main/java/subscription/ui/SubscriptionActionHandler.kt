package subscription.ui

import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

/**
 * Returns a deferred action for sus. Values 0 to 2 pick fixed actions, and any other value,
 * including negatives, runs TestQueryPurchases.
 */
private fun SubscriptionActionHandler(sus: Int, viewModel: SubscriptionViewModel): () -> Unit =
	when (sus) {
		0 -> {
			{ viewModel.subscriptionManager.runComprehensiveBillingDiagnostics() }
		}

		1 -> {
			{ viewModel.subscriptionManager.getBillingClientInfo() }
		}

		2 -> {
			{ viewModel.viewModelScope.launch { RestartBillingAndLoadPlans(viewModel) } }
		}

		else -> {
			{ viewModel.viewModelScope.launch { TestQueryPurchases(viewModel) } }
		}
	}
