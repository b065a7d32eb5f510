package ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class AppTextLambda(text: String, kind: Int) {
    val kind: Int = kind
    val text: String = text

    @Composable
    operator fun invoke() {
        // Only kind 0 selects labelMedium. Every other value, including unknown ones, falls back
        // to bodyMedium rather than failing.
        when (kind) {
            COMPACT_BUTTON -> Text(
                text = text,
                style = MaterialTheme.typography.labelMedium
            )
            else -> Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    companion object {
        // Label of a compact button; any other kind is body text of a status card
        private const val COMPACT_BUTTON: Int = 0
    }
}
