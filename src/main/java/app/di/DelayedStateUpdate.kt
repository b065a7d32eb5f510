/*
 * Waits to raise the subscription prompt flag. If enabled, it waits one second and sets the result
 * to true only when the preferences check agrees; it never sets it to false.
 */
package app.di

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.PreferencesManager
import kotlinx.coroutines.delay

class DelayedStateUpdate(
    private val source: PreferencesManager,
    private val enabledState: State<Boolean>,
    private val resultState: MutableState<Boolean>,
) {
    suspend fun run() {
        if (enabledState.value) {
            delay(1000)
            if (source.shouldShowSubscriptionPrompt()) {
                resultState.value = true
            }
        }
    }
}
