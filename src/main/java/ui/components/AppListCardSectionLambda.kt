/*
 * Wraps a column-scoped content lambda for a list card section. Invoking it places the content in
 * a Column padded by AppDimens.cardPadding, with children stacked from the top and aligned to the
 * start.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class AppListCardSectionLambda(content: @Composable ColumnScope.() -> Unit) {
    val content: @Composable ColumnScope.() -> Unit = content

    @Composable
    operator fun invoke() {
        // The layout settings match the other card content wrappers, so sections line up with
        // them.
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}
