/*
 * Builds the app's navigation host, its bottom tab bar and the settings screen in Jetpack Compose.
 * AppNavigation hosts a graph that starts at "home", and BottomNavigationBar moves between the
 * "home", "apps" and "settings" routes, highlighting the tab whose route equals the current back
 * stack entry's. SettingsScreen reads the language and prompt-shown flags from the hosting
 * MainActivity, shows an update card and a list of CompactSettingsItem rows, and layers two
 * overlays on top: a language bottom sheet and a restart dialog. Choosing a language saves it,
 * applies it to the activity and then raises the dialog, whose OK button recreates the activity so
 * the new locale takes effect.
 */
package app.di

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.R
import app.core.AppLanguage
import app.core.UpdateChecker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.components.AppCompactButton
import ui.components.AppDimens
import ui.components.AppListCard
import ui.components.LanguageSelectionBottomSheet
import app.common.CoreUtils

/**
 * Hosts the navigation graph in the given modifier's bounds; the start route "home" must be
 * registered by the graph builder, or NavHost fails when it resolves the start destination.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    updateChecker: UpdateChecker,
    modifier: Modifier,
) {
    // The destinations and their routes are registered by NavHostLambda kind 0.
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = modifier,
    ) {
        // Constructs the builder object and invokes it with this NavGraphBuilder as its argument,
        // so every destination it adds lands in this graph.
        NavHostLambda(0, navController, updateChecker).invoke(this)
    }
}

@Composable
fun BottomNavigationBar(navController: NavHostController) {
    // Rebuilt on each recomposition so the titles follow the current locale; each route string
    // must match a route registered in the graph, or navigate throws for an unknown destination.
    val navItems = listOf(
        BottomNavItem(route = "home", iconRes = R.drawable.ic_home, title = stringResource(R.string.nav_home)),
        BottomNavItem(route = "apps", iconRes = R.drawable.ic_apps, title = stringResource(R.string.nav_apps)),
        BottomNavItem(route = "settings", iconRes = R.drawable.ic_settings, title = stringResource(R.string.nav_settings)),
    )

    // Reading the back stack as state makes the bar recompose after every navigation, which moves
    // the highlighted tab.
    val currentBackStackEntry = navController.currentBackStackEntryAsState().value
    // Null before the graph has an entry, in which case no tab counts as selected; a destination
    // with a route outside these three also leaves every tab unselected.
    val currentRoute = currentBackStackEntry?.destination?.route

    // One NavigationBarItem per entry in navItems, in list order.
    NavigationBar {
        navItems.forEach { item ->
            val selected = currentRoute == item.route
            NavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(item.route) {
                        // Pop up to the start destination, saving its state
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        // Together with popUpTo, this keeps at most one tab destination above the
                        // start destination. Tapping the tab already on top creates no duplicate,
                        // and switching from "apps" to "settings" pops back to "home", saving the
                        // state of what was popped, before pushing "settings".
                        launchSingleTop = true
                        // Brings back the state saved for the target tab when it was last popped,
                        // such as its own nested back stack, instead of starting it fresh.
                        restoreState = true
                    }
                },
                icon = {
                    Icon(
                        painter = painterResource(id = item.iconRes),
                        contentDescription = item.title,
                    )
                },
                label = {
                    Text(
                        text = item.title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    indicatorColor = MaterialTheme.colorScheme.surfaceVariant,
                ),
            )
        }
    }
}

/**
 * A settings row in which the selected flag doubles as the enabled flag: when it is false the card
 * gets no click handler and the icon is tinted grey.
 */
@Composable
fun CompactSettingsItem(
    icon: ImageVector? = null,
    iconRes: Int? = null,
    title: String,
    subtitle: String,
    selected: Boolean = true,
    onClick: () -> Unit,
) {
    // Passing null rather than onClick when the row is not selected means the lambda given by the
    // caller is never invoked.
    AppListCard(
        onClick = if (selected) onClick else null,
        selected = selected,
    ) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        // A vector icon takes precedence when both are given; with neither, no icon is drawn but
        // the spacer below still indents the text.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = if (selected) MaterialTheme.colorScheme.primary else Color.Gray,
                modifier = Modifier.size(AppDimens.iconSize),
            )
        } else if (iconRes != null) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = if (selected) MaterialTheme.colorScheme.primary else Color.Gray,
                modifier = Modifier.size(AppDimens.iconSize),
            )
        }
        // Gap between icon and text, equal to the icon size.
        Spacer(modifier = Modifier.width(AppDimens.iconSize))
        // Weight 1f gives the text column all remaining row width, so long titles ellipsize
        // instead of pushing past the card edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
      }
    }
}

/**
 * Must be hosted directly in MainActivity, because the local context is cast to it to reach the
 * preferences and language managers; any other context makes the cast throw.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onPermissionsClick: () -> Unit,
    updateChecker: UpdateChecker,
) {
    val context = LocalContext.current
    val mainActivity = context as MainActivity
    val preferencesManager = mainActivity.preferencesManager
    val localeManager = mainActivity.languageManager

    // Shows English until the flow's first emission arrives, so the subtitle can briefly read
    // English before the stored language appears.
    val currentLanguage by preferencesManager.languageFlow.collectAsState(
        initial = AppLanguage.ENGLISH,
    )
    // The initial false is only a placeholder until the stored value arrives, which is why the
    // effect below does not rely on it alone.
    val promptShown by preferencesManager.promptShownFlow.collectAsState(
        initial = false,
    )
    // Called without an initial value, so status is read as a StateFlow and its current value is
    // shown at once.
    val updateStatus by updateChecker.status.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // These three flags live in remember only, so they are not saved and reset when the screen
    // leaves composition, for example when the activity is recreated.
    var showLanguageSheet by remember { mutableStateOf(false) }
    var showRestartDialog by remember { mutableStateOf(false) }
    var updateBannerDismissed by remember { mutableStateOf(false) }

    // Open the language picker until the prompt has been shown once
    LaunchedEffect(promptShown) {
        // The placeholder false would open the sheet on every first composition, so the stored
        // value is also read with first(). When the stored flag is true, first() returns true and
        // nothing opens; promptShown then turns true, the effect restarts and the check fails
        // again.
        if (!promptShown && !preferencesManager.promptShownFlow.first()) {
            showLanguageSheet = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        // ----- Header -----
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.settings_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.size(32.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Save",
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }

        // ── Update banner (hidden once dismissed) ────────────
        if (!updateBannerDismissed) {
            // Retrying runs checkForUpdates in the composition's scope, so the check is cancelled
            // if the screen leaves composition; the second callback hides the card for this
            // composition only.
            CoreUtils.updateNotificationCard(
                updateStatus,
                { coroutineScope.launch { updateChecker.checkForUpdates() } },
                { updateBannerDismissed = true },
            )
        }

        // ── Promo banner ─────────────────────────────────────
        AppListCard(
            onClick = onSettingsClick,
        ) {
            Text(
                text = stringResource(R.string.settings_promo_title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
            // The button and the card share the same callback, so both lead to the same place.
            AppCompactButton(onClick = onSettingsClick, text = "View All")
        }

        // ── App Settings section ──────────────────────────────
        Text(
            text = stringResource(R.string.settings_app_settings),
            modifier = Modifier.padding(horizontal = AppDimens.spacingMedium, vertical = AppDimens.spacingSmall),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        CompactSettingsItem(
            icon = Icons.Default.Lock,
            title = stringResource(R.string.settings_permissions),
            subtitle = stringResource(R.string.settings_permissions_subtitle),
            onClick = onPermissionsClick,
        )

        // The subtitle is built from the collected language, so it changes as soon as setLanguage
        // updates the flow.
        CompactSettingsItem(
            iconRes = R.drawable.ic_language,
            title = stringResource(R.string.settings_language),
            subtitle = "${currentLanguage.flag} ${currentLanguage.displayName}",
            onClick = { showLanguageSheet = true },
        )

        // With selected false the row is greyed out and its card gets no click handler; the same
        // holds for the export row below.
        CompactSettingsItem(
            iconRes = R.drawable.ic_tune,
            title = stringResource(R.string.settings_notification_filters),
            subtitle = stringResource(R.string.coming_soon),
            selected = false,
            onClick = { /* coming soon */ },
        )

        CompactSettingsItem(
            iconRes = R.drawable.ic_export,
            title = stringResource(R.string.settings_export_data),
            subtitle = stringResource(R.string.coming_soon),
            selected = false,
            onClick = { /* coming soon */ },
        )

        // ── About section ─────────────────────────────────────
        Text(
            text = stringResource(R.string.settings_about),
            modifier = Modifier.padding(horizontal = AppDimens.spacingMedium, vertical = AppDimens.spacingSmall),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        CompactSettingsItem(
            icon = Icons.Default.Email,
            title = stringResource(R.string.settings_contact_support),
            subtitle = stringResource(R.string.settings_contact_support_subtitle),
            onClick = {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto URI limits handlers to email apps. If no app can
                    // handle it, startActivity throws ActivityNotFoundException, and the tap does
                    // nothing.
                    data = "mailto:support@mail.example".toUri()
                    // Only the subject is prefilled; the recipient comes from the mailto data.
                    putExtra(Intent.EXTRA_SUBJECT, "Notification Manager Support")
                }
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            },
        )

        // Informational only: not selected, so the row cannot be tapped.
        CompactSettingsItem(
            icon = Icons.Default.Info,
            title = stringResource(R.string.settings_app_version),
            subtitle = stringResource(R.string.app_version_number),
            selected = false,
            onClick = { /* no-op */ },
        )

        // ── Footer ────────────────────────────────────────────
        Text(
            text = stringResource(R.string.settings_footer_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingMedium),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }

    // ── Language selection bottom sheet ───────────────────────
    if (showLanguageSheet) {
        // The modifier and promptShown follow the named callbacks as positional arguments and have
        // to stay in the parameter positions the sheet declares.
        LanguageSelectionBottomSheet(
            currentLanguage = currentLanguage,
            onLanguageSelected = { selectedLanguage ->
                coroutineScope.launch {
                    // Order matters here. The choice is persisted first, with the prompt as shown,
                    // then applied to the context's locale, and only then is the sheet closed and
                    // the restart dialog raised.
                    preferencesManager.setLanguage(selectedLanguage)
                    preferencesManager.setPromptShown(true)
                    // The context is cast to Activity here as well; this is the step that changes
                    // the locale, while the restart dialog only offers to recreate the activity.
                    localeManager.setAppLanguage(context as Activity, selectedLanguage)
                    showLanguageSheet = false

                    // Ask for a restart so the new language is fully applied
                    showRestartDialog = true
                }
            },
            onDismiss = {
                coroutineScope.launch {
                    // Dismissing the sheet, like choosing a language, persists the prompt as
                    // shown. The sheet is hidden at once, while the write finishes in the
                    // coroutine.
                    preferencesManager.setPromptShown(true)
                }
                showLanguageSheet = false
            },
            Modifier,
            promptShown,
        )
    }

    // ── Restart dialog ────────────────────────────────────────
    if (showRestartDialog) {
        // Cancel, a tap outside the dialog and the back button all just hide it; the language
        // stays saved and applied, and only OK recreates the activity.
        AlertDialog(
            onDismissRequest = { showRestartDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showRestartDialog = false
                    (context as Activity).recreate()
                }) {
                    // Literal labels here and in the dialog title and text bypass string
                    // resources, so they do not change with the chosen language.
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showRestartDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Restart required") },
            text = { Text("Language changed. Restart the app for full translation.") },
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            textContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
