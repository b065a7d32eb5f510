/*
 * Value holder for version numbers and update flags; each field defaults to zero, false or empty.
 */
package app.core

data class VersionUpdateInfo(
    val currentVersion: Int = 0,
    val latestVersion: Int = 0,
    val forceUpdateVersion: Int = 0,
    val hasUpdate: Boolean = false,
    val isForceUpdate: Boolean = false,
    val updateMessage: String = ""
)
