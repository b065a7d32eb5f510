/*
 * Suspends 300 ms, then runs the callback; cancellation during the wait skips it.
 */
package ui.components

class DelayedCallbackLambda(private val callback: () -> Unit) {

    suspend operator fun invoke() {
        kotlinx.coroutines.delay(300L)
        callback()
    }
}
