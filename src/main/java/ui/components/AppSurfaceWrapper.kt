/*
 * Captures the arguments of an AppListCard call, including the selected flag, and replays them
 * when invoked. This lets a selectable list card be stored and rendered later.
 */
package ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AppSurfaceWrapper(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    selected: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    val onClick: () -> Unit = onClick
    val modifier: Modifier = modifier
    val enabled: Boolean = enabled
    val selected: Boolean = selected
    val content: @Composable ColumnScope.() -> Unit = content

    @Composable
    operator fun invoke() {
        // Arguments are passed by position in the order onClick, modifier, enabled, selected,
        // content.
        AppListCard(
            onClick,
            modifier,
            enabled,
            selected,
            content
        )
    }
}
