package com.lordavio.notificationmanager.data.models

/**
 * A pending-apps/{packageName} document: an app the remote store does not know yet.
 */
data class PendingAppInfo(
    val packageName: String = "",
    val votes: Long = 0,
    val processed: Boolean = false
)
