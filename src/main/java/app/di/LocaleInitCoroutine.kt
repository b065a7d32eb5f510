package app.di

import com.lordavio.notificationmanager.MainActivity

/**
 * Suspends while reading the stored language, so it must be called from a coroutine.
 */
suspend fun MainActivity.initializeLocale() {
    // Read the saved language
    val language = preferencesManager.getSelectedLanguage()
    // Apply the saved language to this activity
    languageManager.setAppLanguage(this, language)
}
