package app.home

import androidx.compose.runtime.Composable

// Re-runs the filter chip with the same arguments when its scope recomposes.
@Composable
private fun FilterChipRecomposer(selected: Boolean, onClick: () -> Unit, filter: AppsScreenUpdateScope) {
    // Passes all three arguments through unchanged and in the same order.
    CompactNotificationFilterChip(selected, onClick, filter)
}
