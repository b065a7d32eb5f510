package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Row content: an optional icon and spacer, then the label.
 */
class OutlinedButtonContent(icon: ImageVector?, text: String) :
    Function3<RowScope, Composer, Int, Unit> {
    private val icon: ImageVector?
    private val text: String

    override fun invoke(rowScope: RowScope, composer: Composer, intValue: Int): Unit {
        // Skip when nothing changed since the last composition
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Start and end are guarded by the same check, so the trace events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -2024904463, intValue, -1,
                    "com.lordavio.notificationmanager.ui.components.AppSecondaryButton.<anonymous> (DesignSystem.kt:315)"
                )
            }
            // The group wraps the conditional icon so the slot layout matches whether icon is null
            // or not.
            composer.startReplaceableGroup(-575388228)
            if (this.icon != null) {
                // The icon has no content description, so the text is the only label.
                Icon(this.icon, null, Modifier.size(18.dp), 0L, composer, 432, 8)
                SpacerKt.Spacer(
                    SizeKt.width(Modifier, AppDimens.iconSpacing),
                    composer,
                    6
                )
            }
            composer.endReplaceableGroup()
            // 65534 is 0xFFFE, which marks parameters 1 through 15 as defaulted. Only text (bit 0)
            // and style (bit 16) count, and the placeholder values in between are ignored.
            TextKt.Text(
                this.text, null, 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null,
                MaterialTheme.typography.labelLarge, composer, 0, 0, 65534
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    init {
        this.icon = icon
        this.text = text
    }
}
