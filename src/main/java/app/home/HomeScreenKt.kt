/*
 * Builds the home screen of a notification list in Jetpack Compose. HomeScreen collects the view
 * model's UI state, search query, filter and subscription-prompt flows, plus the language and
 * first-time flags from the activity's preferences manager. It lays out a header, a permission and
 * service status area, search and filter controls, and a lazily built notification list. Each row
 * is a CompactNotificationItem that picks an icon from stored bytes or the package manager and
 * sends star toggles and swipe dismissals to handler objects built with the view model. Remembered
 * local flags drive the language sheet, the restart dialog and hiding the status card, while an
 * error in the state replaces the whole layout with an error card.
 */
package app.home

import android.graphics.BitmapFactory
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.hilt.navigation.compose.hiltViewModel
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel
import ui.components.AppCard
import ui.components.AppCompactButton
import ui.components.ErrorBodyContent
import ui.components.AppListCard
import ui.components.AppStatusCard
import ui.components.AppDimens
import ui.components.StatusKind
import ui.components.LanguageSelectionBottomSheet
import app.core.AppLanguage
import app.core.LanguageManager
import app.common.CoreUtils
import app.di.ComposeBlockLambda
import app.ui.apps.NotificationDismissHandler
import app.ui.apps.NotificationToggleHandler
import com.lordavio.notificationmanager.utils.OnResumeEffect
import kotlinx.coroutines.launch

@Composable
fun CompactHeaderSection() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.screenPadding)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_notifications),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )

        // weight(1f) gives the text column all the width left after the 24dp icon and the spacing,
        // so long titles wrap instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.app_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )

            Text(
                text = stringResource(id = R.string.app_subtitle),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
fun CompactNotificationFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    filter: AppsScreenUpdateScope
) {
    // The label and the leading icon are both built from the filter value alone, so only the
    // selected flag passed in by the caller changes between the chip's two states.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            ComposeBlockLambda(filter, 4)()
        },
        leadingIcon = {
            FilterChipIconLambda(filter)
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompactNotificationItem(
    notificationWithApp: NotificationWithAppDetails,
    onTapNotification: () -> Unit,
    onToggleStar: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    showDetails: Boolean = true
) {
    val notification = notificationWithApp.notification
    val appDetails = notificationWithApp.appDetails

    // Enhanced icon loading with multiple fallbacks
    val enhancedIcon = remember(
        appDetails.iconData,
        notification.smallIconData,
        notification.packageName
    ) {
        // Try app icon first
        appDetails.iconData?.let { iconData ->
            try {
                // decodeByteArray returns null for bytes it cannot decode, and that null makes the
                // elvis operator fall through to the notification's small icon.
                BitmapFactory.decodeByteArray(iconData, 0, iconData.size)?.asImageBitmap()
            } catch (e: Exception) {
                // A decode that throws is treated like one that fails, so the small-icon fallback
                // is still tried.
                null
            }
        } ?: run {
            // Try notification small icon as fallback
            notification.smallIconData?.let { smallIconData ->
                try {
                    // Reached only when the app icon bytes are absent or could not be decoded; if
                    // the small icon bytes are also absent or bad, enhancedIcon ends up null.
                    BitmapFactory.decodeByteArray(smallIconData, 0, smallIconData.size)
                        ?.asImageBitmap()
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    // Additional fallback to try loading actual app icons from package manager
    val context = LocalContext.current
    // Keyed only on the package name, so the lookup reruns only when the row shows a different
    // package. It is computed even when enhancedIcon already succeeded, because remember always
    // runs its block on first composition.
    val fallbackIcon = remember(notification.packageName) {
        try {
            val packageManager = context.packageManager
            // getApplicationIcon throws NameNotFoundException when no installed package has this
            // name, and that case becomes a null icon instead of an error.
            val appIcon = try {
                packageManager.getApplicationIcon(notification.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // toBitmap(20, 20) draws the drawable into a 20 by 20 pixel bitmap, whatever the
            // drawable's own size.
            appIcon?.toBitmap(20, 20)?.asImageBitmap()
        } catch (e: Exception) {
            // The outer catch turns any other failure from the package manager or the bitmap
            // conversion into a null icon as well.
            null
        }
    }

    // The order of preference is stored app icon bytes, then stored small icon bytes, then the
    // installed app icon. The result can still be null, and it is passed on as is.
    val finalIcon = enhancedIcon ?: fallbackIcon

    // Swiping the row away either way dismisses (deletes) the notification.
    val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
        if (value != SwipeToDismissBoxValue.Settled) onDismiss()
        true
    })
    // The background slot is empty, so nothing is drawn behind the row while it slides. Because
    // confirmValueChange always returns true, every swipe to either side is accepted after
    // onDismiss has run.
    SwipeToDismissBox(state = dismissState, backgroundContent = {}) {
        // The caller's modifier goes on the card, not on the swipe box, so it styles the visible
        // row.
        AppListCard(onTapNotification, modifier) {
            CompactNotificationContent(
                notification,
                appDetails,
                finalIcon,
                showDetails,
                onToggleStar
            )
        }
    }
}

@Composable
fun CompactPermissionStatusCard(
    hasAllRequiredPermissions: Boolean,
    missingOptionalPermissions: Int,
    missingCriticalPermissions: Int,
    serviceRunning: Boolean,
    onOpenSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    val isSuccess = serviceRunning && hasAllRequiredPermissions
    // The kind is chosen case by case. Granted and running gives Success, granted but not running
    // gives Warning, and not granted gives Error whatever the service state. HomeScreen shows this
    // card only when both hold, so there it is always Success.
    AppStatusCard(
        kind = if (isSuccess) StatusKind.Success else if (hasAllRequiredPermissions && !serviceRunning) StatusKind.Warning else StatusKind.Error,
        isSelected = false,
        content = {
            CompactPermissionStatusCardContent(
                isSuccess,
                hasAllRequiredPermissions,
                serviceRunning,
                missingOptionalPermissions,
                missingCriticalPermissions,
                onDismiss,
                onOpenSettings,
            )
        }
    )
}

@Composable
fun EmptyNotificationsState(
    searchQuery: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = stringResource(R.string.no_notifications),
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

        // A non-empty query means the empty list comes from searching, so the text says nothing
        // matched rather than that no notifications exist.
        Text(
            text = if (searchQuery.isNotEmpty())
                stringResource(R.string.notifications_no_matching)
            else
                stringResource(R.string.notifications_no_found),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(AppDimens.spacing))

        // Same condition as above: with a query it suggests changing the search, and without one
        // it explains that notifications will show up here.
        Text(
            text = if (searchQuery.isNotEmpty())
                stringResource(R.string.notifications_try_adjusting)
            else
                stringResource(R.string.notifications_appear_here),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun EnhancedSetupSection(
    hasAllRequiredPermissions: Boolean,
    missingOptionalPermissions: Int,
    missingCriticalPermissions: Int,
    serviceRunning: Boolean,
    onOpenNotificationSettings: () -> Unit,
) {
    // Setup counts as complete only when the permissions are granted and the service is running.
    // SetupCardContent gets this combined flag along with both raw flags.
    val hasAllPermissions = hasAllRequiredPermissions && serviceRunning
    AppCard(
        modifier = Modifier.fillMaxWidth(),
        content = {
            SetupCardContent(
                hasAllPermissions,
                onOpenNotificationSettings,
                hasAllRequiredPermissions,
                serviceRunning,
            )
        }
    )
}

@Composable
fun HomeScreen(
    onOpenNotificationSettings: () -> Unit,
    onOpenSubscription: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current
    // The screen must be hosted by MainActivity, since this cast throws otherwise. The activity
    // supplies the preferences manager, receives the locale change and is recreated from the
    // restart dialog.
    val activity = context as MainActivity
    val preferencesManager = activity.preferencesManager
    val localeManager = LanguageManager

    // State
    val uiState by viewModel.uiState.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val selectedFilter by viewModel.filter.collectAsState()
    val showSubscriptionPrompt by viewModel.showSubscriptionPrompt.collectAsState()
    // ENGLISH is only the value used until the preferences flow emits its first item.
    val selectedLanguage by preferencesManager.languageFlow.collectAsState(AppLanguage.ENGLISH)
    // The initial value of false keeps the language sheet from opening before the stored
    // first-time flag has been read.
    val showLanguageSelection by preferencesManager.firstTimeUserFlow.collectAsState(false)
    val coroutineScope = rememberCoroutineScope()

    // These flags use plain remember, so they reset to false whenever the activity is recreated,
    // including after the restart dialog.
    var showLanguageSheet by remember { mutableStateOf(false) }
    var showRestartDialog by remember { mutableStateOf(false) }
    var isStatusCardDismissed by remember { mutableStateOf(false) }

    // Initial data load
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the initial load runs once when the screen enters composition, not on
        // every recomposition.
        viewModel.loadInitialData()
    }

    // The service status is refreshed on every resume, so coming back from the system settings
    // updates the status area.
    OnResumeEffect { viewModel.refreshServiceStatus() }

    // Show language selection for first-time users
    LaunchedEffect(showLanguageSelection) {
        // The effect only ever opens the sheet, and the sheet's callbacks close it. It runs again
        // only when the first-time flag changes value.
        if (showLanguageSelection) {
            showLanguageSheet = true
        }
    }

    // Subscription Prompt Dialog
    if (showSubscriptionPrompt) {
        // Confirming first hides the prompt through the view model and then navigates, so the
        // dialog is gone when the subscription screen appears.
        SubscriptionPromptDialog(
            onDismiss = { viewModel.dismissSubscriptionPrompt() },
            onConfirm = {
                viewModel.dismissSubscriptionPrompt()
                onOpenSubscription()
            }
        )
    }

    // Any error replaces the whole screen. The early return skips the list, the language sheet and
    // the restart dialog, although the subscription prompt above is still drawn.
    uiState.error?.let { error ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(AppDimens.screenPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppStatusCard(
                kind = StatusKind.Error,
                isSelected = false,
                content = {
                    ErrorContent(
                        error,
                        viewModel
                    )
                }
            )
        }
        return
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(horizontal = AppDimens.screenPadding, vertical = AppDimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)
    ) {
        // Header Section
        CompactHeaderSection()

        // This spacer adds to the gap from spacedBy, so the header has twice the usual space below
        // it.
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

        // Permissions granted and service running: search and filters are available
        val statusReady = uiState.permissionStatus?.allGranted() == true && uiState.isServiceRunning

        // Enhanced Permission Status or Setup
        if (uiState.isLoading && uiState.permissionStatus == null) {
            // The spinner shows only during the first load, before any permission status is known.
            // Later reloads keep the status area in place.
            AppCard {
                CircularProgressIndicator()
            }
        } else {
            // A dismissed status card shows again once the status is no longer ready
            if (!statusReady && isStatusCardDismissed) {
                // State is written during composition here so that a dismissed card shows again
                // later. For example, the user dismisses the card and then revokes a permission,
                // so the setup card shows and the flag clears. When the permission is granted
                // again, the status card comes back.
                isStatusCardDismissed = false
            }
            // There are three outcomes: the status card when ready and not dismissed, the setup
            // card when not ready, and nothing when ready but dismissed.
            if (statusReady && !isStatusCardDismissed) {
                CompactPermissionStatusCard(
                    hasAllRequiredPermissions = uiState.permissionStatus?.allGranted() ?: false,
                    missingOptionalPermissions = uiState.missingOptionalPermissions.size,
                    missingCriticalPermissions = uiState.missingCriticalPermissions.size,
                    serviceRunning = uiState.isServiceRunning,
                    onOpenSettings = onOpenNotificationSettings,
                    onDismiss = { isStatusCardDismissed = true }
                )
            } else if (!statusReady) {
                EnhancedSetupSection(
                    hasAllRequiredPermissions = uiState.permissionStatus?.allGranted() ?: false,
                    missingOptionalPermissions = uiState.missingOptionalPermissions.size,
                    missingCriticalPermissions = uiState.missingCriticalPermissions.size,
                    serviceRunning = uiState.isServiceRunning,
                    onOpenNotificationSettings = onOpenNotificationSettings
                )
            }
        }

        // Search and filters appear only when everything is set up, so they are hidden while the
        // setup card is showing.
        if (statusReady) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = viewModel::onSearchQueryChanged,
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium,
                label = { Text(stringResource(R.string.search)) },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        // The clear button sends an empty string through the same handler as
                        // typing, so the view model sees clearing as a normal query change.
                        IconButton(onClick = { viewModel.onSearchQueryChanged("") }) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                }
            )

            // Filter chips with count
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                verticalAlignment = Alignment.Top,
            ) {
                // There is one chip for each enum entry, in declaration order, and a chip is
                // marked selected when it equals the collected filter.
                AppsScreenUpdateScope.values().forEach { filter ->
                    CompactNotificationFilterChip(
                        selected = selectedFilter == filter,
                        onClick = { viewModel.setFilter(filter) },
                        filter = filter
                    )
                }

                // The weighted spacer takes up the free width, pushing the count text to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Count display
                if (uiState.notifications.isNotEmpty()) {
                    // The count is the size of uiState.notifications as currently held, shown only
                    // when the list is not empty.
                    Text(
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        text = stringResource(
                            R.string.notifications_count,
                            uiState.notifications.size
                        ),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }

        // Clean notifications list
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The branches are checked in order, so any load in progress shows the spinner and
            // hides the list, even when items already exist.
            when {
                uiState.isLoading -> {
                    LoadingNotificationsState()
                }

                uiState.notifications.isEmpty() -> {
                    EmptyNotificationsState(searchQuery = searchQuery)
                }

                else -> {
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = AppDimens.spacing),
                        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
                    ) {
                        // Each row gets its own toggle and dismiss handler objects, built from
                        // that row's item and the view model.
                        items(uiState.notifications) { notificationWithApp ->
                            CompactNotificationItem(
                                notificationWithApp = notificationWithApp,
                                onTapNotification = NoOpAction,
                                onToggleStar = NotificationToggleHandler(notificationWithApp, viewModel),
                                onDismiss = NotificationDismissHandler(notificationWithApp, viewModel)
                            )
                        }
                    }
                }
            }
        }
    }

    // Language Selection Dialog
    if (showLanguageSheet) {
        // The arguments are passed by position: the current language, the pick callback, the close
        // callback, a modifier and the first-time flag.
        LanguageSelectionBottomSheet(
            selectedLanguage,
            { language ->
                coroutineScope.launch {
                    // The change is worked out against the collected value before saving, because
                    // the flow may update once the new language is stored.
                    val changed = language != selectedLanguage
                    preferencesManager.setLanguage(language)
                    // The language is stored first and then applied to the activity's locale.
                    localeManager.setAppLanguage(activity, language)
                    showLanguageSheet = false
                    // The restart dialog appears only when a different language was picked;
                    // picking the current one just closes the sheet.
                    if (changed) {
                        showRestartDialog = true
                    }
                }
            },
            {
                // Closing without picking a language also clears the first-time flag, so the sheet
                // does not open on its own again.
                showLanguageSheet = false
                coroutineScope.launch {
                    preferencesManager.setFirstTimeUser(false)
                }
            },
            Modifier,
            showLanguageSelection
        )
    }

    // Restart Dialog
    if (showRestartDialog) {
        // Recreating the activity rebuilds the UI with the newly applied locale and also resets
        // this screen's remembered flags.
        CoreUtils.restartDialog(
            onRestartClick = {
                activity.recreate()
            },
            onDismiss = {
                showRestartDialog = false
            }
        )
    }
}

/**
 * Error text and a Retry button that loads the list again.
 */
@Composable
private fun ColumnScope.ErrorContent(error: String, viewModel: HomeViewModel) {
    // The ColumnScope receiver means this can only be called inside a Column scope, such as the
    // error card content in HomeScreen, where its two pieces stack vertically.
    ErrorBodyContent(error)
    AppCompactButton(HomeViewModelCallback(viewModel, 0), stringResource(R.string.retry))
}

@Composable
fun LoadingNotificationsState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The indicator has a fixed 32dp size and sits centered in the whole list area.
        CircularProgressIndicator(modifier = Modifier.size(32.dp))

        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

        Text(
            text = stringResource(R.string.notifications_loading),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun PremiumFeatureItem(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    text: String
) {
    // Shows one row: a small 16dp primary-tinted icon next to a line of body text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
fun SubscriptionPromptDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Tapping outside the dialog or pressing back calls onDismiss, the same callback the dismiss
    // button is built from.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(text = stringResource(R.string.app_title))
        },
        text = {
            FeatureListLambda()
        },
        confirmButton = {
            ComposeBlockLambda(onConfirm, 5)()
        },
        dismissButton = {
            ComposeBlockLambda(onDismiss, 6)()
        }
    )
}

/**
 * Marked Composable because it reads string resources. diff is current time minus timestamp in
 * milliseconds. For example, 150000 ms gives 150000 / 60000 = 2 minutes, and 5400000 ms gives 1
 * hour because integer division truncates. A timestamp in the future makes diff negative, which
 * falls under the first branch and shows the "now" text.
 */
@Composable
fun formatTimestamp(timestamp: Long): String {
    val now = System.currentTimeMillis()
    val diff = now - timestamp

    return when {
        diff < 60000 -> stringResource(R.string.time_now)
        diff < 3600000 -> stringResource(R.string.time_minutes, (diff / 60000).toInt())
        diff < 86400000 -> stringResource(R.string.time_hours, (diff / 3600000).toInt())
        // 604800000 ms is seven days, so anything older falls through to a calendar date.
        diff < 604800000 -> stringResource(R.string.time_days, (diff / 86400000).toInt())
        else -> {
            // Older items show month and day in the device's default locale, with no year. A new
            // formatter is created on each call.
            val sdf = java.text.SimpleDateFormat("MMM dd", java.util.Locale.getDefault())
            sdf.format(java.util.Date(timestamp))
        }
    }
}
