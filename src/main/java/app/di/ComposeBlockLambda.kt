/*
 * Renders one of several composable blocks chosen by the integer kind, casting the captured object
 * to that branch's type. Kind 0 builds the main activity's themed Scaffold, where the current
 * navigation route decides whether the bottom bar and its padding appear, and where update status
 * collected from updateChecker can trigger versionUpdate in the activity's coroutine scope. The
 * other kinds draw a single button or label from a captured state, callback or string.
 */
package app.di

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.home.HomeSubscriptionDialogSingletons
import app.home.AppsScreenUpdateScope
import ui.components.AppPrimaryButton
import ui.components.AppSecondaryButton
import app.common.CoreUtils
import com.lordavio.notificationmanager.MainActivity
import com.lordavio.notificationmanager.R
import app.theme.NotificationManagerTheme
import java.util.Locale
import kotlinx.coroutines.launch

class ComposeBlockLambda(
    private val captured: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> with(captured as MainActivity) {
                NotificationManagerTheme(false, false) {
                    val navController = rememberNavController()
                    val navBackStackEntry by navController.currentBackStackEntryAsState()
                    val currentRoute = navBackStackEntry?.destination?.route
                    val versionStatus by updateChecker.status.collectAsState()
                    // A null route, before any destination is set, still shows the bar; only the
                    // two named routes hide it.
                    val showBottomBar = currentRoute != "subscription" && currentRoute != "permissions"

                    // The status is collected as Compose state, so this runs again on each
                    // emission; the second callback starts versionUpdate in the activity's
                    // coroutineScope instead of blocking composition.
                    CoreUtils.updateHandler(
                        versionStatus,
                        {},
                        { coroutineScope.launch { versionUpdate() } },
                    )

                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        bottomBar = {
                            if (showBottomBar) {
                                BottomNavigationBar(navController)
                            }
                        }
                    ) { innerPadding ->
                        val contentPadding = when {
                            showBottomBar -> innerPadding
                            else -> PaddingValues(0.dp)
                        }
                        AppNavigation(
                            navController = navController,
                            updateChecker = updateChecker,
                            modifier = Modifier
                                .padding(contentPadding)
                                .consumeWindowInsets(when {
                                    showBottomBar -> innerPadding
                                    else -> PaddingValues(0.dp)
                                })
                        )
                    }
                }
            }
            1 -> with(captured as MutableState<Boolean>) {
                AppSecondaryButton(
                    onClick = remember { { value = false } },
                    text = stringResource(R.string.restart_later),
                )
            }
            2 -> with(captured as () -> Unit) {
                IconButton(
                    onClick = this,
                    content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
                )
            }
            3 -> with(captured as String) {
                Text(
                    text = this,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            4 -> with(captured as AppsScreenUpdateScope) {
                Text(
                    text = name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) },
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            5 -> with(captured as () -> Unit) {
                AppPrimaryButton(
                    onClick = this,
                    text = stringResource(R.string.upgrade_now),
                )
            }
            else -> with(captured as () -> Unit) {
                // Covers kind 6 and above as well as negative kinds, so any such value must come
                // with a () -> Unit.
                TextButton(
                    onClick = this,
                    content = HomeSubscriptionDialogSingletons.textButtonContent,
                )
            }
        }
    }
}
