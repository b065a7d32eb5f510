/*
 * Stores a column-scoped content lambda and, on invoke, lays it out in a Column inset by
 * AppDimens.cardPadding, arranged from the top and aligned to the start. It renders the same way
 * as AppCardContentLambda.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class AppListCardLambda(content: @Composable ColumnScope.() -> Unit) {
    val content: @Composable ColumnScope.() -> Unit = content

    @Composable
    operator fun invoke() {
        // Content runs in the Column's scope, so it can use ColumnScope modifiers such as weight.
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}
