/*
 * A suspend block that ignores its scope argument. It clears stored preferences first, then calls
 * setSelectedLanguage.
 */
package app.home

import app.core.PreferencesManager
import kotlinx.coroutines.CoroutineScope

internal class StartupCoroutine(
    private val preferencesManager: PreferencesManager
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        preferencesManager.clearPreferences()
        preferencesManager.setSelectedLanguage()
    }
}
