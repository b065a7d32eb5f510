/*
 * Applies a chosen app language once preferences are ready. It awaits initialization and then
 * settling, in that order, and then saves and applies a changed language before setting done.
 */
package app.di

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.edit
import app.core.AppLanguage
import app.core.LanguageManager
import app.core.PreferencesManager
import com.lordavio.notificationmanager.MainActivity

class LanguageChangeCoroutine(
    private val source: PreferencesManager,
    private val language: AppLanguage,
    private val helper: LanguageManager,
    private val context: Context,
    private val currentLanguage: State<AppLanguage>,
    private val loading: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
) {
    suspend fun run() {
        source.awaitInitialized()
        source.awaitSettled()
        // Picking the language already in use only clears loading and leaves done unchanged.
        if (language != currentLanguage.value) {
            source.setLanguage(language)
            // Requires context to be a MainActivity, or the cast throws.
            LanguageManager.setAppLanguage(context as MainActivity, language)
            loading.value = false
            done.value = true
        } else {
            loading.value = false
        }
    }
}
