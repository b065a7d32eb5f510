/*
 * Shows the notifications of one app package. AppNotificationsContent returns a composable lambda.
 * That lambda wraps a Scaffold in NotificationManagerTheme, puts AppNotificationTopBar in the top
 * slot and AppNotificationsScreen in the body. The screen collects HomeViewModel's UI state and
 * keeps only the notifications whose packageName matches the given package. It then shows one of
 * three states: loading, empty, or a lazy list whose rows share the screen's viewModel.
 */
package app.ui.apps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import ui.components.AppDimens
import app.di.ActionLambda
import app.di.ComposeBlockLambda
import app.theme.NotificationManagerTheme
import com.lordavio.notificationmanager.ui.screens.apps.AppNotificationsActivity

/**
 * The opt-in is required because Material3 marks TopAppBar as experimental API; without it the
 * call does not compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppNotificationTopBar(title: String, onBackClick: () -> Unit) {
    TopAppBar(
        title = { TopBarTitleContent(title = title) },
        navigationIcon = { ComposeBlockLambda(onBackClick, 2)() },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    )
}

/**
 * AppNotificationsActivity's content: the app's name in the top bar, whose back arrow finishes the
 * activity, over that app's notifications.
 */
fun AppNotificationsContent(
    title: String,
    activity: AppNotificationsActivity,
    packageName: String
): @Composable () -> Unit = {
    NotificationManagerTheme {
        // The Scaffold's innerPadding reserves space for the top bar; passing it into the screen's
        // modifier keeps the list from drawing underneath the bar.
        Scaffold(
            topBar = { AppNotificationTopBar(title = title, onBackClick = { ActionLambda(activity, 2)() }) }
        ) { innerPadding ->
            AppNotificationsScreen(packageName = packageName, modifier = Modifier.padding(innerPadding))
        }
    }
}

@Composable
fun AppNotificationsScreen(
    packageName: String,
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // collectAsState triggers a recomposition on each new state emission, so isLoading and
    // notifications below are always read from the same snapshot.
    val notificationsUiState by viewModel.uiState.collectAsState()
    val isLoading = notificationsUiState.isLoading
    val allNotifications = notificationsUiState.notifications

    // remember compares its keys with equals, so the filter reruns only when the package name
    // changes or a list unequal to the previous one arrives. For example, five notifications with
    // two from the matching package give a two-item list.
    val appNotifications = remember(packageName, allNotifications) {
        allNotifications.filter { it.notification.packageName == packageName }
    }

    // The column adds system bar insets and then the horizontal screen padding on top of the
    // modifier passed in, which already carries the Scaffold padding.
    Column(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Branch order matters: isLoading is tested first, so notifications that are already
        // present stay hidden until loading ends. The empty state appears only after loading has
        // finished.
        when {
            isLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(32.dp)
                        )
                        Text(
                            text = stringResource(R.string.notifications_loading),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }

            // This branch also covers the case where notifications exist but none come from this
            // package, because appNotifications is the filtered list.
            appNotifications.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = Icons.Default.Notifications,
                            contentDescription = stringResource(R.string.no_notifications),
                            modifier = Modifier.size(48.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = stringResource(R.string.no_notifications_from_app),
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = stringResource(R.string.notifications_will_appear_here_once_received),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }

            else -> {
                // Horizontal content padding is zero because the enclosing Column already applies
                // the screen padding. Vertical padding equals the item spacing, so the gaps at the
                // top and bottom match the gaps between rows.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
                    contentPadding = PaddingValues(
                        horizontal = 0.dp,
                        vertical = AppDimens.itemSpacing
                    )
                ) {
                    // Each row is handed the screen's own viewModel instead of getting a separate
                    // one; rows are keyed by notification id.
                    items(
                        count = appNotifications.size,
                        key = { NotificationKeySelector(appNotifications[it]) },
                        itemContent = NotificationItemContent(appNotifications, viewModel)
                    )
                }
            }
        }
    }
}
