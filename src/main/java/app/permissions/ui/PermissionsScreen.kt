/*
 * Renders a scrolling permissions setup screen that shows which permissions are granted and lets
 * the user act on the missing ones. PermissionsScreen reads the view model's state flow, derives a
 * granted count for the header and a flag for each row, and gives each row a click action built
 * from the context, the view model or a runtime permission launcher. CompactPermissionItem is the
 * shared row: it takes plain values and a callback and keeps no state of its own. Side effects are
 * set up only at the top of PermissionsScreen: a one-time coroutine, a resume effect and a back
 * handler.
 */
package app.permissions.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope
import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.ui.screens.permissions.PermissionSetupViewModel
import app.di.ActionLambda
import app.ui.callbacks.ToggleCallbackAdapter
import com.lordavio.notificationmanager.utils.OnResumeEffect
import ui.components.AppDimens

/**
 * Draws one permission row as a card. A tap is ignored once the permission is granted, so
 * onActionClick runs only while it is missing. The icon comes from iconRes only when icon is null,
 * so a vector wins if both are given, and Settings is shown when neither is. Tint follows one
 * rule: granted takes primary, otherwise required takes error, otherwise tertiary, each at 0.9
 * alpha. For example, isGranted false with isRequired false gives tertiary.
 */
@Composable
fun CompactPermissionItem(
    title: String,
    description: String,
    isGranted: Boolean,
    isRequired: Boolean,
    icon: ImageVector? = null,
    iconRes: Int? = null,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click guard reads isGranted from the current composition. After the state flips to
    // granted, recomposition turns further taps into no-ops while the card stays clickable.
    Card(
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            if (!isGranted) onActionClick()
        },
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacing, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing)
        ) {
            // Icon without background; a drawable resource is used when no vector is given
            if (icon == null && iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp),
                    tint = when {
                        // isGranted is checked first, so a granted required permission is tinted
                        // primary rather than error; isRequired only matters while the permission
                        // is missing.
                        isGranted -> MaterialTheme.colorScheme.primary.copy(alpha = 0.9f)
                        isRequired -> MaterialTheme.colorScheme.error.copy(alpha = 0.9f)
                        else -> MaterialTheme.colorScheme.tertiary.copy(alpha = 0.9f)
                    }
                )
            } else {
                // This branch runs whenever a vector is supplied or both icon parameters are null,
                // so a row given neither falls back to the Settings icon.
                Icon(
                    imageVector = icon ?: Icons.Default.Settings,
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp),
                    tint = when {
                        isGranted -> MaterialTheme.colorScheme.primary.copy(alpha = 0.9f)
                        isRequired -> MaterialTheme.colorScheme.error.copy(alpha = 0.9f)
                        else -> MaterialTheme.colorScheme.tertiary.copy(alpha = 0.9f)
                    }
                )
            }

            // Content
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.onSurface
                )

                // The description is capped at two lines so long text cannot make rows grow
                // unevenly; anything beyond that is cut off by the default clip overflow.
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2
                )
            }

            // Status Icon
            Icon(
                imageVector = if (isGranted) Icons.Default.CheckCircle else Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = when {
                    // This uses the same tint order as the leading icon in both of its branches,
                    // so the two icons in a row always share one colour.
                    isGranted -> MaterialTheme.colorScheme.primary.copy(alpha = 0.9f)
                    isRequired -> MaterialTheme.colorScheme.error.copy(alpha = 0.9f)
                    else -> MaterialTheme.colorScheme.tertiary.copy(alpha = 0.9f)
                }
            )
        }
    }
}

/**
 * Builds the whole screen from the view model's state, by default a Hilt-provided instance scoped
 * to the nearest ViewModelStoreOwner. Each row treats a null permissionStatus as not granted.
 * Until a status exists, every row shows the warning icon and accepts taps.
 */
@Composable
fun PermissionsScreen(
    navigationAction: () -> Unit,
    model: PermissionSetupViewModel =
        hiltViewModel(),
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle stops collecting below STARTED and resumes afterwards, so the
    // state read here is brought up to date each time the screen becomes visible again.
    val state by model.state.collectAsStateWithLifecycle()
    // The context is read once per composition and handed to each settings-based row action.
    val ctx = LocalContext.current
    // The launcher is registered unconditionally during composition, as
    // rememberLauncherForActivityResult requires. Each launch asks for one runtime permission and
    // hands the resulting Boolean to the adapter.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ToggleCallbackAdapter(model, 4)
    )

    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves; recompositions caused by state changes do not restart it.
    LaunchedEffect(Unit) {
        // PermissionRequester is invoked as a suspend block that receives the effect's own
        // coroutine scope, so its work shares the effect's lifetime.
        @Suppress("UNCHECKED_CAST")
        (PermissionRequester(model, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // Coming back from a system settings page reads the state again.
    OnResumeEffect(PermissionActionLambda(model, 1))

    // While this screen is composed, system back runs navigationAction, which pops the route.
    BackHandler(onBack = PermissionActionLambda(navigationAction, 0))
    // Counts how many of the three essential flags are true, giving 0 while status is null. For
    // example, notificationListener true, postNotifications false and batteryOptimization true
    // yield 2, which fills the placeholder in the header string.
    val requiredPermissionCount = state.permissionStatus?.let { status ->
        listOf(
            status.notificationListener,
            status.postNotifications,
            status.batteryOptimization
        ).count { it }
    } ?: 0

    // The system-bar inset padding comes before verticalScroll, so the scroll viewport stays clear
    // of the status and navigation bars. The padding after it belongs to the scrolled content and
    // moves with it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.spacing, vertical = 2.dp),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(24.dp)
                )

                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.permissions),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onBackground
                    )
                    // The count is passed as the format argument of the string resource. The three
                    // flags it counts are the same ones the essential rows below display.
                    Text(
                        text = stringResource(R.string.essential_permissions_granted, requiredPermissionCount),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

            }
            // The info button gets the same view model action that OnResumeEffect receives, so a
            // tap runs that action on demand instead of waiting for a resume.
            IconButton(
                onClick = PermissionActionLambda(model, 1),
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = "Permission Info",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
        // Status is read into a local once, so the summary card and all five rows use the same
        // snapshot of state.
        val permissionStatus = state.permissionStatus
        // All Permissions Granted Section
        if (permissionStatus?.allGranted() == true) {
            // Comparing with true makes a null status count as not all granted. The summary card
            // therefore appears only once a status exists and allGranted returns true.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppDimens.cornerRadius),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                // The summary content receives navigationAction, the same callback the back
                // handler runs.
                PermissionSectionContent(
                    navigationAction = navigationAction
                )
            }
        }

        // Essential Permissions Section
        Text(
            text = stringResource(R.string.essential_permissions),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = AppDimens.spacing, vertical = 2.dp)
        )

        // All three essential rows pass isRequired true, so a missing one is tinted with the error
        // colour; the optional rows below pass false and get tertiary instead.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
        ) {
            // This row and the battery and both optional rows get their click action from
            // SettingsIntentAction with the context and view model, each passing a different
            // index.
            CompactPermissionItem(
                title = stringResource(R.string.notification_access),
                description = stringResource(R.string.notification_access_description),
                isGranted = permissionStatus?.notificationListener ?: false,
                isRequired = true,
                icon = Icons.Default.Notifications,
                onActionClick = SettingsIntentAction(ctx, model, 0)
            )

            // This row alone acts through the runtime permission launcher registered above. Each
            // tap builds a fresh ActionLambda around the launcher and invokes it at once.
            CompactPermissionItem(
                title = stringResource(R.string.post_notifications),
                description = stringResource(R.string.post_notifications_description),
                isGranted = permissionStatus?.postNotifications ?: false,
                isRequired = true,
                icon = Icons.Default.Notifications,
                onActionClick = { ActionLambda(launcher, 4)() }
            )

            // No vector is passed, so iconRes selects the painterResource branch in
            // CompactPermissionItem.
            CompactPermissionItem(
                title = stringResource(R.string.battery_optimization),
                description = stringResource(R.string.battery_optimization_description),
                isGranted = permissionStatus?.batteryOptimization ?: false,
                isRequired = true,
                iconRes = R.drawable.ic_battery_optimization,
                onActionClick = SettingsIntentAction(ctx, model, 1)
            )
        }

        // Optional Permissions Section
        Text(
            text = stringResource(R.string.optional_permissions),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = AppDimens.spacing, vertical = 2.dp)
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
        ) {
            // This is an optional row drawn from a drawable resource; while systemAlertWindow is
            // false it shows the warning icon in tertiary, not error.
            CompactPermissionItem(
                title = stringResource(R.string.display_over_other_apps),
                description = stringResource(R.string.display_over_other_apps_description),
                isGranted = permissionStatus?.systemAlertWindow ?: false,
                isRequired = false,
                iconRes = R.drawable.ic_overlay,
                onActionClick = SettingsIntentAction(ctx, model, 2)
            )

            // This is an optional row with a vector icon; its granted flag comes from
            // writeSettings, and a null status shows it as not granted.
            CompactPermissionItem(
                title = stringResource(R.string.modify_system_settings),
                description = stringResource(R.string.modify_system_settings_description),
                isGranted = permissionStatus?.writeSettings ?: false,
                isRequired = false,
                icon = Icons.Default.Settings,
                onActionClick = SettingsIntentAction(ctx, model, 3)
            )
        }

        // Help Section
        Text(
            text = stringResource(R.string.need_help),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = AppDimens.spacing, vertical = 2.dp)
        )

        // The help card has no click handler and only shows the help text string.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(AppDimens.cornerRadius),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(AppDimens.spacing)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing)
            ) {
                Text(
                    text = stringResource(R.string.permissions_help_text),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
