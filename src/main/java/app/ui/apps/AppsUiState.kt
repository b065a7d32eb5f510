package app.ui.apps

enum class AppFilter { ALL, ALLOWED, BLOCKED }

/**
 * One row of the Apps list. isActive marks an app that has stored notifications; isEnabled is the
 * ON/OFF state its badge toggles.
 */
data class AppInfoWithStats(
    val packageName: String,
    val appName: String,
    val iconData: ByteArray?,
    val notificationCount: Int,
    val isActive: Boolean,
    val isEnabled: Boolean,
)

/**
 * apps holds every known app and filteredApps those the filter lets through; the counts are
 * taken from apps.
 */
data class AppsUiState(
    val apps: List<AppInfoWithStats>,
    val filteredApps: List<AppInfoWithStats>,
    val filter: AppFilter,
    val isLoading: Boolean,
    val error: String?,
) {
    val appsWithNotifications: List<AppInfoWithStats> get() = apps.filter { it.isActive }
    val totalNotifications: Int get() = apps.sumOf { it.notificationCount }
    val allowedAppsCount: Int get() = apps.count { it.isEnabled }
    val blockedAppsCount: Int get() = apps.count { !it.isEnabled }
}
