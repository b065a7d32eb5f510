/*
 * Captures the arguments of an AppCard call and replays them unchanged when invoked. This lets the
 * card be kept and passed around as a single value and rendered later.
 */
package ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AppCardWrapper(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, content: @Composable ColumnScope.() -> Unit) {
    val onClick: () -> Unit = onClick
    val modifier: Modifier = modifier
    val enabled: Boolean = enabled
    val content: @Composable ColumnScope.() -> Unit = content

    @Composable
    operator fun invoke() {
        // Arguments are passed by position in the order onClick, modifier, enabled, content.
        AppCard(onClick, modifier, enabled, content)
    }
}
