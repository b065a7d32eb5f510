package app.home

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

/**
 * Captures HomeScreen's arguments so it can be passed as a plain composable lambda; they are fixed
 * per instance.
 */
internal class HomeScreenRecomposer(
    val onOpenNotificationSettings: () -> Unit,
    val onOpenSubscription: () -> Unit,
    val viewModel: HomeViewModel,
    val modifier: Modifier
) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        HomeScreen(
            onOpenNotificationSettings = onOpenNotificationSettings,
            onOpenSubscription = onOpenSubscription,
            viewModel = viewModel,
            modifier = modifier,
        )
    }
}
