/*
 * Applies a chosen app language and reports progress through two Compose states. It waits for the
 * preferences manager, then returns early if the language matches the current one. Otherwise it
 * writes the language to DataStore and hands it to the language manager, using the context as
 * MainActivity. Finally it clears isLoading and sets languageChanged.
 */
package app.home

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.edit

import app.core.AppLanguage
import app.core.LanguageManager
import app.core.PreferencesManager
import app.core.SetValueAction
import app.core.dataStore
import androidx.datastore.preferences.core.MutablePreferences

import com.lordavio.notificationmanager.MainActivity

import kotlinx.coroutines.CoroutineScope

class RequestPermissionsJob(
    private val preferencesManager: PreferencesManager,
    private val language: AppLanguage,
    private val languageManager: LanguageManager,
    private val context: Context,
    private val currentLanguage: State<*>,
    private val isLoading: MutableState<Boolean>,
    private val languageChanged: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Prepares the preferences before comparing; the comparison itself reads currentLanguage, not
        // the store.
        preferencesManager.awaitInitialized()
        preferencesManager.awaitSettled()

        // Choosing the current language again only clears loading, skipping the store write, the
        // activity call and languageChanged.
        if (language == currentLanguage.value as AppLanguage) {
            isLoading.value = false
            return
        }

        preferencesManager.context.dataStore.edit(
            SetValueAction(language, null) as suspend (MutablePreferences) -> Unit
        )
        // Runs only after the store edit has finished, and the context has to be a MainActivity
        // for this cast to succeed.
        languageManager.setAppLanguage(context as MainActivity, language)
        // languageChanged is set last, after loading has already been cleared.
        isLoading.value = false
        languageChanged.value = true
    }
}
