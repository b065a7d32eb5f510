/*
 * Renders the app-management screen from the state in AppsViewModel: a header, summary counts,
 * three filter chips, and a content area that shows a loading, error, empty or list state. Data
 * flows one way. AppsScreen reads uiState, and each interaction calls back into the view model: a
 * chip, the back press, retry, a row's badge or a row's card. The screen then re-renders whatever
 * uiState emits next. Each row takes its icon from the bytes carried in AppInfoWithStats first,
 * then from the installed package's icon, then from a generic placeholder. The selected filter
 * drives the chips, the back button and the empty-state message.
 */
package app.ui.apps

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel
import androidx.core.graphics.drawable.toBitmap
import ui.components.AppDimens
import ui.components.AppListCard

/**
 * Lists apps with summary counts and filter chips. Tapping a row opens its notifications screen,
 * and tapping its badge toggles it.
 */
@Composable
fun AppsScreen(
    viewModel: AppsViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // collectAsState is called without an initial value, so uiState must be a StateFlow. Its
    // current value is used at first composition, and each later emission recomposes this
    // function.
    val state by viewModel.uiState.collectAsState()
    // The context is read once here and passed to every row, so a row's card tap can hand it to
    // openAppSettings.
    val context = LocalContext.current
    // BackHandler is enabled while a filter other than ALL is selected, so a back press first
    // resets the filter to ALL and, with ALL selected, leaves the screen.
    BackHandler(enabled = state.filter != AppFilter.ALL, onBack = { viewModel.setFilter(AppFilter.ALL) })
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(
                    horizontal = AppDimens.horizontalPadding,
                    vertical = AppDimens.smallSpacing,
                ),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Compact header
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimens.smallSpacing),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.smallSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This icon is decorative, so it has no content description and screen readers skip
            // it.
            Icon(
                painter = painterResource(R.drawable.ic_apps),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary,
            )

            // weight(1f) gives the title column whatever width the 24.dp icon and spacing leave in
            // the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.app_management),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium,
                )

                // The subtitle appears only when at least one app is listed. Its count is
                // formatted into the string, so 5 apps yields apps_with_notifications filled with
                // 5.
                if (state.appsWithNotifications.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.apps_with_notifications, state.appsWithNotifications.size),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        // Compact summary statistics
        if (state.appsWithNotifications.isNotEmpty()) {
            // The card uses the same non-empty condition as the subtitle, so an empty app list
            // shows neither the counts nor the subtitle.
            AppListCard {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(AppDimens.cardPadding),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The three counts are read from state as they are. This screen does not
                    // recount them from filteredApps, so they show whatever the view model puts
                    // there, whichever filter is selected.
                    CompactStatItem(
                        value = state.totalNotifications.toString(),
                        label = stringResource(R.string.total),
                        color = MaterialTheme.colorScheme.primary,
                    )

                    // The allowed count uses a fixed colour literal instead of a theme colour. The
                    // enabled badge and the active dot use the same literal, so all three match
                    // and do not follow the theme.
                    CompactStatItem(
                        value = state.allowedAppsCount.toString(),
                        label = stringResource(R.string.allowed),
                        color = Color(0xFF4CAF50),
                    )

                    // The blocked count uses the theme's error colour, which the OFF badge also
                    // uses.
                    CompactStatItem(
                        value = state.blockedAppsCount.toString(),
                        label = stringResource(R.string.blocked),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }

        // Compact filter chips
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Each chip is selected only when state.filter equals its value. Tapping the chip that
            // is already selected calls setFilter again with the same value.
            CompactFilterChip(
                selected = state.filter == AppFilter.ALL,
                onClick = { viewModel.setFilter(AppFilter.ALL) },
                label = stringResource(R.string.all),
                iconRes = R.drawable.ic_apps,
            )

            // The ALL chip passes a drawable through iconRes, while these two pass vector icons
            // through icon. CompactFilterChip accepts either form.
            CompactFilterChip(
                selected = state.filter == AppFilter.ALLOWED,
                onClick = { viewModel.setFilter(AppFilter.ALLOWED) },
                label = stringResource(R.string.allowed),
                icon = Icons.Default.CheckCircle,
            )

            CompactFilterChip(
                selected = state.filter == AppFilter.BLOCKED,
                onClick = { viewModel.setFilter(AppFilter.BLOCKED) },
                label = stringResource(R.string.blocked),
                icon = Icons.Default.Close,
            )
        }

        // Content
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The order of the branches matters. isLoading is checked first, so a load in progress
            // hides any stale error or list. error comes before the empty check, so a failed load
            // shows a retry button instead of an empty message.
            when {
                state.isLoading -> LoadingState()
                // state is a delegated local, so the null check in this branch cannot smart-cast
                // state.error, and !! is needed. Retry calls loadApps on the view model.
                state.error != null -> ErrorState(state.error!!) { viewModel.loadApps() }
                // The list can be empty because of the filter alone, so EmptyState gets the filter
                // and picks its message from it.
                state.filteredApps.isEmpty() -> EmptyState(state.filter)
                else ->
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = AppDimens.spacing),
                        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                    ) {
                        // Rows have no explicit key, so the list identifies them by position. The
                        // remembered icons inside CompactAppItem are keyed by package, so a
                        // position that receives a different app recomputes its icon.
                        items(state.filteredApps) { appInfo ->
                            AppListItemContent(appInfo, viewModel, context)
                        }
                    }
            }
        }
    }
}

/**
 * Shows one summary figure: the value in the given colour above a small label, centred in its
 * column.
 */
@Composable
private fun CompactStatItem(
    value: String,
    label: String,
    color: Color,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
    ) {
        Text(
            text = value,
            color = color,
            style = MaterialTheme.typography.titleLarge,
        )

        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * A FilterChip with an optional 16.dp leading icon. A vector in icon wins over a drawable in
 * iconRes. When both are null, the leadingIcon slot emits nothing.
 */
@Composable
fun CompactFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    icon: ImageVector? = null,
    iconRes: Int? = null,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        leadingIcon = {
            if (icon != null) {
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            } else if (iconRes != null) {
                Icon(
                    painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
            }
        },
    )
}

/**
 * One app row. Its icon comes from a fallback chain, the whole card and the status badge take
 * separate taps, and it shows the name, the notification count, an active dot and an ON/OFF badge.
 */
@Composable
fun CompactAppItem(
    appInfo: AppInfoWithStats,
    onToggle: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The decoded bitmap is cached across recompositions and keyed on the byte array and the
    // package. An array key compares by identity, so a new array holding the same bytes triggers a
    // fresh decode.
    val decodedIcon =
        remember(appInfo.iconData, appInfo.packageName) {
            if (appInfo.iconData != null) {
                // decodeByteArray returns null for bytes it cannot decode, and the catch turns a
                // thrown exception into null as well. Either way the row falls through to the
                // installed icon.
                try {
                    BitmapFactory
                        .decodeByteArray(appInfo.iconData, 0, appInfo.iconData.size)
                        ?.asImageBitmap()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }

    // Installed app icon, looked up once per package
    val context = LocalContext.current
    // The installed icon is keyed only on packageName, so it is fetched again only when this row
    // shows a different package.
    val appIconDrawable: Drawable? =
        remember(appInfo.packageName) {
            try {
                // getApplicationIcon throws NameNotFoundException when no package with that name
                // is installed. That case becomes null here.
                context.packageManager.getApplicationIcon(appInfo.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

    // Fallback order: decoded bytes first, otherwise the installed drawable rendered to a 32 by 32
    // pixel bitmap. The bitmap is sized in pixels, not dp, so it is scaled to fill the 32.dp box.
    // This conversion is not remembered, so it runs again on every recomposition when the bytes
    // are missing.
    val appIcon =
        decodedIcon ?: appIconDrawable?.let { it.toBitmap(32, 32).asImageBitmap() }

    // The whole card opens the app's notifications screen. Only the status badge below calls
    // onToggle, so the two taps do different things.
    AppListCard(onClick, modifier) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Compact app icon
            Box(
                modifier =
                    Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // When neither source yields an image, a tinted notifications glyph on the primary
                // container colour takes its place, keeping the same 32.dp rounded box.
                if (appIcon != null) {
                    // The content description is built from the app name, so each row's icon is
                    // announced separately.
                    Image(
                        bitmap = appIcon,
                        contentDescription = "${appInfo.appName} icon",
                        modifier = Modifier.size(32.dp),
                    )
                } else {
                    Box(
                        modifier =
                            Modifier
                                .size(32.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(MaterialTheme.colorScheme.primaryContainer),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_notifications),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                    }
                }
            }

            // App details
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = appInfo.appName,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The count is interpolated directly into the text, so 3 produces "3
                    // notifications".
                    Text(
                        text = "${appInfo.notificationCount} notifications",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )

                    // The active dot depends only on isActive and is independent of isEnabled. An
                    // app can show the dot together with an OFF badge.
                    if (appInfo.isActive) {
                        Box(
                            modifier =
                                Modifier
                                    .size(6.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFF4CAF50)),
                        )
                    }
                }
            }

            // Status badge
            Box(
                modifier =
                    Modifier
                        .clickable(onClick = onToggle)
                        .background(
                            if (appInfo.isEnabled) Color(0xFF4CAF50) else MaterialTheme.colorScheme.error,
                            RoundedCornerShape(4.dp),
                        ).padding(
                            horizontal = 6.dp,
                            vertical = 2.dp,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The badge text and the badge colour both follow isEnabled. The font is
                // labelSmall scaled by 0.8, so an 11.sp labelSmall becomes 8.8.sp.
                Text(
                    text = if (appInfo.isEnabled) stringResource(R.string.on) else stringResource(R.string.off),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = MaterialTheme.typography.labelSmall.fontSize * 0.8f),
                )
            }
        }
    }
}

/**
 * One list row: the badge toggles the app, the card opens its notifications screen.
 */
@Composable
fun AppListItemContent(appInfo: AppInfoWithStats, viewModel: AppsViewModel, context: Context) {
    // Each lambda captures this row's appInfo, so a badge tap or a card tap acts on that row's
    // package only. The context comes from AppsScreen and is not read again here.
    CompactAppItem(
        appInfo = appInfo,
        onToggle = { viewModel.toggleApp(appInfo.packageName) },
        onClick = { viewModel.openAppSettings(context, appInfo.packageName) },
    )
}

/**
 * Centres an icon and two lines of text in the space below the chips. Only the first line varies
 * with the filter.
 */
@Composable
fun EmptyState(filter: AppFilter) {
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_apps),
            contentDescription = stringResource(R.string.no_apps),
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Spacer(modifier = Modifier.height(AppDimens.smallSpacing))

        // The when is used as an expression, so it must cover every AppFilter value. A new filter
        // value needs its own branch and message here.
        Text(
            text =
                when (filter) {
                    AppFilter.ALL -> stringResource(R.string.no_apps_found)
                    AppFilter.ALLOWED -> stringResource(R.string.no_allowed_apps)
                    AppFilter.BLOCKED -> stringResource(R.string.no_blocked_apps)
                },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium,
        )

        Spacer(modifier = Modifier.height(AppDimens.spacing))

        // This second line is the same for all three filters.
        Text(
            text = stringResource(R.string.apps_will_appear_here),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Fills the content box and centres a 32.dp spinner above the loading text.
 */
@Composable
private fun LoadingState() {
    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
        )

        Spacer(modifier = Modifier.height(AppDimens.smallSpacing))

        Text(
            text = stringResource(R.string.loading_apps),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Shows the raw error string in a card with a retry button. The card does not fill the box, so it
 * sits at the top of the content area, where the Box's TopStart alignment places it.
 */
@Composable
fun ErrorState(
    error: String,
    onRetry: () -> Unit,
) {
    AppListCard {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.cardPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
                modifier = Modifier.size(20.dp),
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.error),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // The error text is shown verbatim and is not looked up as a resource, so its
                // wording is whatever the view model stored.
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Retry passes straight through to onRetry. Nothing here disables the button, so each
            // tap triggers another call.
            Button(
                onClick = onRetry,
            ) {
                Text(stringResource(R.string.retry))
            }
        }
    }
}
