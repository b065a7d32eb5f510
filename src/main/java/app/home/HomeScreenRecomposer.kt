package app.home

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

/**
 * Captures HomeScreen's arguments so it can be passed as a plain composable lambda; they are fixed
 * per instance.
 */
internal class HomeScreenRecomposer(
    val action: () -> Unit,
    val onPrivacyClick: () -> Unit,
    val viewModel: HomeViewModel,
    val modifier: Modifier
) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        HomeScreen(
            onOpenNotificationSettings = action,
            onOpenSubscription = onPrivacyClick,
            viewModel = viewModel,
            modifier = modifier,
        )
    }
}
