/*
 * Wraps the update check in a suspending run call for use from a coroutine.
 */
package app.di

import app.core.UpdateChecker

class LoadDataCoroutine(
    private val updateChecker: UpdateChecker,
) {
    suspend fun run() {
        updateChecker.checkForUpdates()
    }
}
