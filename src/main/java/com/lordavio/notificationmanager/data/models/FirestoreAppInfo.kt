package com.lordavio.notificationmanager.data.models

import java.util.Date

/**
 * An apps/{packageName} document of the remote store. The defaults give the no-argument
 * constructor that toObject needs.
 */
data class FirestoreAppInfo(
    var packageName: String = "",
    var appName: String = "",
    var iconBase64: String? = null,
    var updatedAt: Date? = null,
    var popularity: Long = 0
)
