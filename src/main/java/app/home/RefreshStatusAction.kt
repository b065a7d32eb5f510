/*
 * Adapts the view model's refreshPermissions call to a suspend function over a coroutine scope,
 * which it ignores.
 */
package app.home

import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import kotlinx.coroutines.CoroutineScope

class RefreshStatusAction(
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshPermissions()
    }
}
