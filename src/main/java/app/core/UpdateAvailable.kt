/*
 * UpdateState case that carries the VersionUpdateInfo for an available update.
 */
package app.core

data class UpdateAvailable(val info: VersionUpdateInfo) : UpdateState()
