/*
 * Composable content that draws a full-width primary "Update Now" button, running the captured
 * action each time it is clicked.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di.ActionLambda2

class OptionalUpdateButtonLambda(private val onUpdateClick: ActionLambda2) {

    @Composable
    operator fun invoke() {
        AppPrimaryButton(
            onClick = { onUpdateClick() },
            text = "Update Now",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
