package app.home

import androidx.compose.runtime.Composable
import app.di.DispatchLambda

// Re-runs the filter chip with the same arguments when its scope recomposes.
@Composable
private fun FilterChipRecomposer(selected: Boolean, state: DispatchLambda, filter: AppsScreenUpdateScope) {
    // Passes all three arguments through unchanged and in the same order.
    notificationCompactLayoutDispatch(selected, state, filter)
}
