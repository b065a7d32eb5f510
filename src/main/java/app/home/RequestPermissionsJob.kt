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
    private val target: PreferencesManager,
    private val permissionHelper: AppLanguage,
    private val permissionRequester: LanguageManager,
    private val context: Context,
    private val currentState: State<*>,
    private val isLoading: MutableState<Boolean>,
    private val resultFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Prepares the preferences before comparing; the comparison itself reads currentState, not
        // the store.
        target.awaitInitialized()
        target.awaitSettled()

        // Choosing the current language again only clears loading, skipping the store write, the
        // activity call and resultFlag.
        if (permissionHelper == currentState.value as AppLanguage) {
            isLoading.value = false
            return
        }

        target.context.dataStore.edit(
            SetValueAction(permissionHelper, null) as suspend (MutablePreferences) -> Unit
        )
        // This cast throws unless the context is a MainActivity.
        permissionRequester.setAppLanguage(context as MainActivity, permissionHelper)
        isLoading.value = false
        resultFlag.value = true
    }
}
