package ui.components

import androidx.compose.runtime.MutableState
import app.core.AppLanguage
import app.core.PreferencesManager

/**
 * When following the system language, stores the system language and whether it is supported.
 */
internal suspend fun LanguageSelectionLoader(
    isLanguageFollowingSystem: Boolean,
    preferencesManager: PreferencesManager,
    selectedLanguage: MutableState<Pair<AppLanguage, Boolean>?>
) {
    // When not following the system, selectedLanguage keeps whatever value it already had.
    if (isLanguageFollowingSystem) {
        val systemLanguage = preferencesManager.findSystemLanguage()
        // Support means some app language has the same code.
        val isSupported = AppLanguage.entries.any { it.code == systemLanguage.code }
        selectedLanguage.value = systemLanguage to isSupported
    }
}
