/*
 * Produces the per-index item renderer for a lazy list, drawing each notification as a compact row
 * without details. Its star and dismiss callbacks act through the view model, and its tap does
 * nothing.
 */
package app.ui.apps

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails
import com.lordavio.notificationmanager.ui.screens.home.HomeViewModel

import app.home.CompactNotificationItem

/**
 * The index must lie within notifications, or the list lookup throws.
 */
fun NotificationItemContent(
    notifications: List<NotificationWithAppDetails>,
    homeViewModel: HomeViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    val item = notifications[index]
    CompactNotificationItem(
        notificationWithApp = item,
        onTapNotification = EmptyAction,
        onToggleStar = NotificationToggleHandler(item, homeViewModel),
        onDismiss = NotificationDismissHandler(item, homeViewModel),
        showDetails = false
    )
}
