/*
 * Suspends until preferences report initialized and then settled, in that order.
 */
package app.di

import app.core.PreferencesManager

class StartupCoroutine(
    private val source: PreferencesManager,
) {
    suspend fun run() {
        source.awaitInitialized()
        source.awaitSettled()
    }
}
