/*
 * Renders the bottom sheet's drag handle as an empty Box 32 dp wide and 4 dp tall, drawn by
 * calling the instance like a function.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Drag handle for the language selection bottom sheet.
 */
internal class BottomSheetDragHandle {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .size(width = 32.dp, height = 4.dp),
        )
    }

    companion object {
        /**
         * One shared instance serves every caller, since the class holds no state.
         */
        val instance = BottomSheetDragHandle()
    }
}
