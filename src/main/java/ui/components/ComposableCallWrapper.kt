/*
 * Records one of two composable calls, a status card or a language grid item, and replays it
 * through invoke. Each constructor sets kind and packs its arguments into the shared untyped
 * fields selector, invoke and content. invoke casts those fields back according to kind, so each
 * field must hold the type that its kind's branch expects.
 */
package ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppLanguage

class ComposableCallWrapper {
    private val kind: Int
    private val invoke: Function<*>
    private val selector: Enum<*>
    private val modifier: Modifier
    private val isSelected: Boolean
    private val changed: Int
    private val content: Function<*>

    constructor(
        status: StatusKind,
        onClick: () -> Unit,
        modifier: Modifier,
        isSelected: Boolean,
        content: @Composable ColumnScope.() -> Unit,
        changed: Int
    ) {
        this.kind = 0
        this.selector = status
        this.invoke = onClick
        this.modifier = modifier
        this.isSelected = isSelected
        this.content = content
        this.changed = changed
    }

    /**
     * For kind 1, the selector holds the language and onSelect sits in the invoke field. onClick
     * goes into content, which is the field passed on as the item's click handler.
     */
    constructor(
        language: AppLanguage,
        onSelect: (AppLanguage) -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        isSelected: Boolean,
        changed: Int
    ) {
        this.kind = 1
        this.selector = language
        this.invoke = onSelect
        this.content = onClick
        this.modifier = modifier
        this.isSelected = isSelected
        this.changed = changed
    }

    @Composable
    operator fun invoke() {
        // Kind 0 casts invoke to the click lambda and content to the card body. Any other kind is
        // treated as a language item, which is given false as its third argument.
        when (this.kind) {
            0 -> AppStatusCard(
                this.selector as StatusKind,
                this.invoke as () -> Unit,
                this.modifier,
                this.isSelected,
                this.content as @Composable ColumnScope.() -> Unit
            )

            else -> LanguageGridItem(
                this.selector as AppLanguage,
                this.isSelected,
                false,
                this.content as () -> Unit,
                this.modifier
            )
        }
    }
}
