/*
 * A one-argument callback that takes a selected AppLanguage and launches a coroutine in the given
 * scope to handle it. Mode 0 runs LanguageChangeCoroutine, and any other mode invokes
 * RequestPermissionsJob with the same arguments.
 */
package app.di

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.AppLanguage
import app.core.LanguageManager
import app.core.PreferencesManager
import app.home.RequestPermissionsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LanguageSelectedLambda(
    private val mode: Int,
    private val scope: CoroutineScope,
    private val source: PreferencesManager,
    private val helper: LanguageManager,
    private val context: Context,
    private val currentLanguage: State<AppLanguage>,
    private val loading: MutableState<Boolean>,
    private val done: MutableState<Boolean>,
): Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            // The argument must be an AppLanguage; any other value makes the cast throw before
            // anything is launched.
            0 -> (value as AppLanguage).let { language ->
                scope.launch {
                    LanguageChangeCoroutine(source, language, helper, context, currentLanguage, loading, done).run()
                }
            }
            else -> (value as AppLanguage).let { language ->
                scope.launch {
                    // The job is invoked with the launched coroutine's own scope as its argument.
                    RequestPermissionsJob(source, language, helper, context, currentLanguage, loading, done)(this)
                }
            }
        }
    }
}
