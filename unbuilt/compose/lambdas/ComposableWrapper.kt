/*
 * Wraps a ContentComposables.ComposableContent call as a (Composer, Int) lambda, replaying the
 * captured enabled, content and changed values; the passed flags are ignored.
 */
package compose.lambdas

import androidx.compose.runtime.Composer
import composables.ContentComposables

internal class ComposableWrapper(
    private val enabled: Boolean,
    private val content: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    // Re-invokes the composable with the captured changed flags
    override fun invoke(composer: Composer, flags: Int) {
        // changed or 1 sets the lowest bit on every call.
        ContentComposables.ComposableContent(enabled, content, composer, changed or 1)
    }
}
