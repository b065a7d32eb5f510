/*
 * Holds a column-scoped composable block and, when invoked, renders it inside a Column. The Column
 * is inset by AppDimens.cardPadding, stacks its children from the top and aligns them to the start
 * edge.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class AppCardContentLambda(content: @Composable ColumnScope.() -> Unit) {
    val content: @Composable ColumnScope.() -> Unit = content

    @Composable
    operator fun invoke() {
        // The padding applies around the whole Column, so every child of content sits inset from
        // the card edges.
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}
