package app.core

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferencesManager(val context: Context) {
    /**
     * An unknown or missing stored code falls back to the device language, then to English.
     */
    val languageFlow = context.dataStore.data.map { preferences ->
        val code = preferences[selectedLanguageKey]
        AppLanguage.entries.find { it.code == code } ?: findSystemLanguage()
    }

    // First time user flow (default = true)
    val firstTimeUserFlow = context.dataStore.data.map { it[isFirstTimeUserKey] ?: true }

    // Prompt shown flow (default = false)
    val promptShownFlow = context.dataStore.data.map { it[hasSeenLanguageSelectionKey] ?: false }

    init {
        // The data store is resolved twice more; the results are unused
        context.dataStore
        context.dataStore
    }


    // Helper functions for language
    suspend fun getSelectedLanguage(): AppLanguage {
        return try {
            // This takes one snapshot. Any read failure, including I/O, falls back to the system
            // language below.
            languageFlow.first()
        } catch (e: Exception) {
            // Fallback to system language if error
            findSystemLanguage()
        }
    }


    // Reads the store once, so its first value is loaded before a caller compares against it.
    suspend fun awaitInitialized() {
        context.dataStore.data.first()
    }

    // Waits until the store answers again, so an edit that was started before has landed.
    suspend fun awaitSettled() {
        context.dataStore.data.first()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun setLanguage(language: AppLanguage) {
        context.dataStore.edit(SetValueAction(language, null) as suspend (MutablePreferences) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun setFirstTimeUser(isFirstTime: Boolean) {
        context.dataStore.edit(ResetFlagAction(isFirstTime, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun setPromptShown(shown: Boolean) {
        context.dataStore.edit {
            it[hasSeenLanguageSelectionKey] = shown
        }
    }

    suspend fun setSelectedLanguage() {
        context.dataStore.edit {
            it[hasSeenLanguageSelectionKey] = true
        }
    }

    // Clear all preferences
    suspend fun clearPreferences() {
        // Afterwards every flow reports its default again: system language, first-time true,
        // prompt not shown.
        context.dataStore.edit {
            it.clear()
        }
    }

    // Helper method to check if subscription prompt should be shown
    suspend fun shouldShowSubscriptionPrompt(): Boolean {
        val isFirstTimeUser = firstTimeUserFlow.first()
        val hasSeenLanguageSelection = promptShownFlow.first()

        // With an empty store, both defaults make this true.
        return isFirstTimeUser || !hasSeenLanguageSelection
    }

    // Helper method to check if subscription prompt cooldown has expired
    suspend fun isSubscriptionPromptExpired(): Boolean {
        val lastShownTimeFlow = context.dataStore.data.map { it[subscriptionPromptLastShownKey] }
        val lastShownTimeStr = lastShownTimeFlow.first()

        if (lastShownTimeStr.isNullOrEmpty()) {
            return true
        }

        // An unparseable value becomes 0, so the elapsed time spans the whole epoch and the check
        // returns true.
        val lastShownTime = lastShownTimeStr.toLongOrNull() ?: 0L
        val currentTime = System.currentTimeMillis()
        val dayInMillis = 24 * 60 * 60 * 1000 // 24 hours

        // For example, stored 1000 and now 86401000 give 86400000, which is exactly 24 hours, so
        // true. A future timestamp gives false.
        return (currentTime - lastShownTime) >= dayInMillis
    }

    companion object {
        @JvmField val selectedLanguageKey = stringPreferencesKey("selected_language")
        private val themeModeKey = stringPreferencesKey("theme_mode")
        private val notificationSortOrderKey = stringPreferencesKey("notification_sort_order")

        // For subscription prompt
        @JvmField val isFirstTimeUserKey = booleanPreferencesKey("is_first_time_user")
        @JvmField val hasSeenLanguageSelectionKey = booleanPreferencesKey("has_seen_language_selection")
        @JvmField val subscriptionPromptLastShownKey = stringPreferencesKey("subscription_prompt_last_shown")
    }
        fun findSystemLanguage(): AppLanguage {
            // Only the language part of the locale is compared, for example en from en_US.
            val systemCode = Locale.getDefault().language
            return AppLanguage.entries.find {
                it.code == systemCode
            } ?: AppLanguage.ENGLISH
        }
}
