package ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.apps.AppsScreenKt

/**
 * kind picks the composable: 0 is AppPrimaryButton, 1 is AppSecondaryButton, and any other value
 * is CompactFilterChip.
 */
class ButtonWrapperContent private constructor(
    private val kind: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    text: String,
    icon: ImageVector?,
    modifier: Modifier?,
    enabled: Boolean,
    count: Int?,
    changed: Int,
    defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    private val changed: Int
    private val defaultFlags: Int
    private val isSelected: Boolean
    private val onClick: () -> Unit
    private val text: String
    private val icon: ImageVector?
    private val modifier: Modifier?
    private val enabled: Boolean
    /**
     * Holds only the chip count; the chip branch casts it back to Int?.
     */
    private val content: Any?

    constructor(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier,
        enabled: Boolean,
        icon: ImageVector?,
        changed: Int,
        defaultFlags: Int,
        kind: Int
    ) : this(kind, false, onClick, text, icon, modifier, enabled, null, changed, defaultFlags)

    /**
     * Always sets kind 2, with a null modifier and enabled false; the chip branch never reads
     * either one.
     */
    constructor(
        isSelected: Boolean,
        onClick: () -> Unit,
        text: String,
        icon: ImageVector?,
        count: Int?,
        changed: Int,
        defaultFlags: Int
    ) : this(2, isSelected, onClick, text, icon, null, false, count, changed, defaultFlags)

    /**
     * Bit 0 of changed is set on each replay and passed on, so the callee is forced to recompose
     * rather than skip.
     */
    override fun invoke(composable: androidx.compose.runtime.Composer, integer: Int) {
        when (this.kind) {
            // The modifier is cast non-null here, so kinds 0 and 1 must come from the constructor
            // that takes a Modifier.
            0 -> AppPrimaryButton(
                this.onClick,
                this.text,
                this.modifier as Modifier,
                this.enabled,
                this.icon,
                composable,
                RecomposeScopeImplKt.updateChangedFlags(this.changed or 1),
                this.defaultFlags
            )

            1 -> AppSecondaryButton(
                this.onClick,
                this.text,
                this.modifier as Modifier,
                this.enabled,
                this.icon,
                composable,
                RecomposeScopeImplKt.updateChangedFlags(this.changed or 1),
                this.defaultFlags
            )

            else -> AppsScreenKt.CompactFilterChip(
                this.isSelected,
                this.onClick,
                this.text,
                this.icon,
                this.content as Int?,
                composable,
                RecomposeScopeImplKt.updateChangedFlags(this.changed or 1),
                this.defaultFlags
            )
        }
    }

    init {
        this.isSelected = isSelected
        this.onClick = onClick
        this.text = text
        this.icon = icon
        this.modifier = modifier
        this.enabled = enabled
        this.content = count
        this.changed = changed
        this.defaultFlags = defaultFlags
    }
}
