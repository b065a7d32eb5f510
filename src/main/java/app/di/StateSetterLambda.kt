/*
 * A no-argument callback that sets a Boolean state by mode: modes 2, 3 and 4 set it false, and
 * modes 0, 1 and any other mode set it true.
 */
package app.di

import androidx.compose.runtime.MutableState

class StateSetterLambda(
    private val mode: Int,
    private val state: MutableState<Boolean>,
): Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> state.value = true
            1 -> state.value = true
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = false
            else -> state.value = true
        }
    }
}
