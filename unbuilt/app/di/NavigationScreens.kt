/*
 * Builds a NavHost that starts on the Home route and registers five destinations: Home, Apps,
 * Settings, Permissions and per-app notifications. Each screen gets click callbacks that call
 * navigate or navigateUp on the shared controller. Moves between top-level screens pop back to
 * Home and use launchSingleTop, so repeated taps do not stack copies. Going back to Home pops
 * inclusively, so a fresh Home replaces the old one, while Permissions and the per-app screen
 * return with navigateUp.
 */
package app.di

// The earlier body of AppNavigation, unchanged: a second navigation graph that names a Screen class
// and screen signatures the program never had. AppNavigation now hosts the graph of NavHostLambda
// kind 0, which the compiled code uses.
@Composable
fun AppNavigation(
    navController: NavHostController,
    updateChecker: UpdateChecker,
    modifier: Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = Screen.Home.route,
        modifier = modifier,
    ) {
        // ----- Home -----
        composable(Screen.Home.route) {
            NotificationScreen(
                onAppsClick = {
                    navController.navigate(Screen.Apps.route) {
                        // Without inclusive, Home stays under Apps, so pressing back on Apps
                        // returns to Home.
                        popUpTo(Screen.Home.route)
                        // This reuses an Apps entry that is already on top instead of pushing a
                        // second one.
                        launchSingleTop = true
                    }
                },
                onSettingsClick = {
                    navController.navigate(Screen.Settings.route) {
                        popUpTo(Screen.Home.route)
                        launchSingleTop = true
                    }
                },
            )
        }

        // ----- Apps -----
        composable(Screen.Apps.route) {
            AppsScreen(
                onHomeClick = {
                    navController.navigate(Screen.Home.route) {
                        // With inclusive, the old Home entry is removed too. For example, going
                        // Home from the stack Home, Apps leaves a single Home.
                        popUpTo(Screen.Home.route) { inclusive = true }
                    }
                },
                onSettingsClick = {
                    navController.navigate(Screen.Settings.route) {
                        popUpTo(Screen.Home.route)
                        launchSingleTop = true
                    }
                },
                onAppClick = { packageName ->
                    navController.navigate(Screen.AppNotifications.createRoute(packageName))
                },
            )
        }

        // ----- Settings -----
        composable(Screen.Settings.route) {
            // onSettingsClick is an empty lambda because this destination is already Settings.
            SettingsScreen(
                onBackClick = {
                    navController.navigate(Screen.Home.route) {
                        popUpTo(Screen.Home.route) { inclusive = true }
                    }
                },
                onSettingsClick = {},
                onPermissionsClick = {
                    navController.navigate(Screen.Permissions.route)
                },
                updateChecker = updateChecker,
            )
        }

        // ----- Permissions -----
        composable(Screen.Permissions.route) {
            // The four permission callbacks are empty, so those actions do nothing in this graph.
            PermissionsScreen(
                onBackClick = { navController.navigateUp() },
                onRequestNotificationAccess = {},
                onRequestBatteryOptimization = {},
                onRequestPostNotifications = {},
                onOpenDeviceSettings = {},
            )
        }

        // ----- Per-app notifications -----
        composable(
            route = Screen.AppNotifications.route,
            arguments = listOf(
                navArgument("packageName") { type = NavType.StringType },
            ),
        ) { backStackEntry ->
            AppNotificationsScreen(
                packageName = backStackEntry.arguments?.getString("packageName") ?: "",
                onBackClick = { navController.navigateUp() },
                onSettingsClick = {
                    navController.navigate(Screen.Settings.route) {
                        // Home stays at the bottom of the stack, so pressing back on Settings goes
                        // to Home, not to this app's notification list.
                        popUpTo(Screen.Home.route)
                        launchSingleTop = true
                    }
                },
            )
        }
    }
}

