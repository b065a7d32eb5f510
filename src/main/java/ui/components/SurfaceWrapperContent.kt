/*
 * Wraps the drag handle content in a Material Surface that gives it the extraLarge rounded shape
 * and a translucent tint, with AppDimens.spacing above and below it.
 */
package ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Surface around the drag handle of the language selection bottom sheet.
 */
internal class SurfaceWrapperContent {
    @Composable
    operator fun invoke() {
        // The bar's color is onSurfaceVariant at 40% alpha, so the sheet behind shows through; the
        // inner content comes from ChipResources.dragHandleContent, and the Surface wraps to that
        // content's size.
        Surface(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = AppDimens.spacing),
            shape = MaterialTheme.shapes.extraLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
            content = ChipResources.dragHandleContent,
        )
    }

    companion object {
        /**
         * Stateless, so a single shared instance is reused.
         */
        val instance = SurfaceWrapperContent()
    }
}
