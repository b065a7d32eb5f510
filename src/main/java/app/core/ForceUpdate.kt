/*
 * One UpdateState case; it carries the VersionUpdateInfo for a forced update.
 */
package app.core

data class ForceUpdate(val info: VersionUpdateInfo) : UpdateState()
