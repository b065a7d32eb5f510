package ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.core.AppLanguage

/**
 * One class serves two call sites. kind picks the target, and the shared fields hold different
 * types for each kind.
 */
class ComposableCallWrapper : Function2<Composer, Int, Unit> {
    private val kind: Int
    /**
     * For kind 0 this holds onClick and for kind 1 onSelect; the casts in invoke depend on kind
     * matching the constructor used.
     */
    private val invoke: Function<*>
    private val selector: Enum<*>
    private val modifier: Modifier
    private val isSelected: Boolean
    private val changed: Int
    /**
     * For kind 0 this is the card's ComposableLambda, and for kind 1 it is onClick.
     */
    private val content: Function<*>

    constructor(
        status: StatusType,
        onClick: () -> Unit,
        modifier: Modifier,
        isSelected: Boolean,
        content: ComposableLambda,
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

    /**
     * Any kind other than 0 goes to LanguageGridItem; the constructors only ever set 0 or 1.
     */
    override fun invoke(composable: Composer, integer: Int) {
        when (this.kind) {
            0 -> AppStatusCard(
                this.selector as StatusType,
                this.invoke as () -> Unit,
                this.modifier,
                this.isSelected,
                this.content as ComposableLambda,
                composable,
                RecomposeScopeImplKt.updateChangedFlags(this.changed or 1)
            )

            else -> LanguageSelectionKt.LanguageGridItem(
                this.selector as AppLanguage,
                this.invoke as (AppLanguage) -> Unit,
                this.content as () -> Unit,
                this.modifier,
                this.isSelected,
                composable,
                RecomposeScopeImplKt.updateChangedFlags(this.changed or 1)
            )
        }
    }
}
