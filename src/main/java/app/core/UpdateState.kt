package app.core

/**
 * What the update check found. The states with a payload are the top-level UpdateAvailable,
 * ForceUpdate and UpdateError.
 */
sealed class UpdateState {
    data object Idle : UpdateState()
    data object NoUpdate : UpdateState()
}
