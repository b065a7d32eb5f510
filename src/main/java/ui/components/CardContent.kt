/*
 * Wraps a column-scoped composable lambda so it can be drawn later inside a Column padded by
 * AppDimens.cardPadding, stacked from the top and aligned to the start.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column

class CardContent(content: @Composable ColumnScope.() -> Unit) {
    private val content: @Composable ColumnScope.() -> Unit

    @Composable
    operator fun invoke() {
            val modifier = Modifier.padding(AppDimens.cardPadding)

            Column(modifier, Arrangement.Top, Alignment.Start) {
                // The lambda runs with the Column's ColumnScope as receiver, so it can use
                // column-only modifiers such as weight.
                content()
            }
    }

    init {
        this.content = content
    }
}
