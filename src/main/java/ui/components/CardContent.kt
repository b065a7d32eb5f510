package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column

/**
 * Puts the caller's content in a padded, top-aligned, start-aligned Column.
 */
class CardContent(content: ComposableLambda) : Function3<ColumnScope, Composer, Int, Unit> {
    private val content: ComposableLambda

    override fun invoke(composable: ColumnScope, composer: androidx.compose.runtime.Composer, integer: Int) {
        // Skip when nothing changed since the last composition
        if ((integer and 0x51) == 16 && composer.skipping) {
            // Skipping also skips the Column and the nested content.
            composer.skipToGroupEnd()
        } else {
            // Guarded the same way as traceEventEnd so that start and end always pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -191864523, integer, -1,
                    "com.lordavio.notificationmanager.ui.components.AppStatusCard.<anonymous> (DesignSystem.kt:191)"
                )
            }
            // The same cardPadding is applied on every side.
            val modifier1 = PaddingKt.padding(Modifier, AppDimens.cardPadding)

            Column(modifier1, Arrangement.Top, Alignment.Start) {
                content.invoke(this, composer, 6)
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    init {
        this.content = content
    }
}
