/*
 * Puts two composables behind one class so either can be called through an invoke that takes no
 * arguments. Kind 0 draws a compact settings row and kind 1 draws a compact notification item. The
 * private constructor stores both shapes in the same five untyped slots, and invoke casts each
 * slot back according to kind.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.home.CompactNotificationItem
import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails

/**
 * Each slot means something different per kind. For kind 0 the slots hold the vector icon,
 * iconRes, title, subtitle and click handler. For kind 1 they hold the notification, tap handler,
 * star toggle, dismiss handler and modifier.
 */
class NotificationCardContent private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val defaults: Int,
    private val payload: Any?,
    private val iconResOrAction: Any?,
    private val titleOrCallback: Any?,
    private val subtitleOrAction: Any?,
    private val clickOrModifier: Any?,
) {

    /**
     * This is the kind 0 constructor, and flag carries the selected state.
     */
    constructor(
        icon: ImageVector?, iconRes: Int?, title: String, subtitle: String, selected: Boolean,
        onClick: () -> Unit,
        changedFlags: Int, defaults: Int,
    ) : this(0, selected, changedFlags, defaults, icon, iconRes, title, subtitle, onClick)


    /**
     * Kind 1: a notification item; flag carries showDetails.
     */
    constructor(
        item: NotificationWithAppDetails,
        onTapNotification: () -> Unit,
        onToggleStar: (Boolean) -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier,
        showDetails: Boolean,
        changedFlags: Int,
        defaults: Int,
    ) : this(1, showDetails, changedFlags, defaults, item, onTapNotification, onToggleStar, onDismiss, modifier)

    @Composable
    fun invoke() {

        // The public constructors only produce kinds 0 and 1. invoke treats every kind other than
        // 0 as a notification.
        when (kind) {

            0 ->
                CompactSettingsItem(
                    icon = payload as ImageVector?,
                    iconRes = iconResOrAction as Int?,
                    title = titleOrCallback as String,
                    subtitle = subtitleOrAction as String,
                    selected = flag,
                    onClick = clickOrModifier as () -> Unit
                )


            else ->
                CompactNotificationItem(
                    notificationWithApp = payload as NotificationWithAppDetails,
                    onTapNotification = iconResOrAction as () -> Unit,
                    onToggleStar = titleOrCallback as (Boolean) -> Unit,
                    onDismiss = subtitleOrAction as () -> Unit,
                    modifier = clickOrModifier as Modifier,
                    showDetails = flag)

        }
    }
}
