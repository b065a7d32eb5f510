package app.home

import com.lordavio.notificationmanager.data.models.NotificationEntity

// Passes the inverted starred state of the entity to the callback; both kinds behave alike.
internal class StarToggleAction(
    private val onToggle: (Boolean) -> Unit,
    private val entity: NotificationEntity,
    private val kind: Int
) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        // isStarred is read at call time, so the callback gets the opposite of the current flag.
        0 -> onToggle(!entity.isStarred)
        else -> onToggle(!entity.isStarred)
    }
}
