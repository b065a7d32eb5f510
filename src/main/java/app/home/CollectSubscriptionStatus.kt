package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class CollectSubscriptionStatus(
    private val this_RefreshStatus: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collects until the flow completes; a failure ends collection and only clears loading.
        try {
            this_RefreshStatus.subscriptionManager.getSubscriptionStatus().collect(HomeCollector(this_RefreshStatus, 0))
        } catch (e: Exception) {
            // Ignore subscription errors
            this_RefreshStatus.mutableLoading.value = false
        }
    }
}
