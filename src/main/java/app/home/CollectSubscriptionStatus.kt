package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class CollectSubscriptionStatus(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collects until the flow completes; a failure ends collection and only clears the prompt flag.
        try {
            viewModel.subscriptionManager.getSubscriptionStatus().collect(HomeCollector(viewModel, 0))
        } catch (e: Exception) {
            // Ignore subscription errors
            viewModel.mutableShowSubscriptionPrompt.value = false
        }
    }
}
