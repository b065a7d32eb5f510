/*
 * Holds the arguments of one button or chip call and replays them as a composable through invoke.
 * The private constructor stores everything. The first public constructor takes the kind from its
 * caller and leaves count null. The second fixes kind at 2, stores a null modifier and enabled as
 * false, and keeps the count. invoke switches on kind to pick which composable receives the stored
 * fields.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.apps.CompactFilterChip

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
) {
    private val changed: Int
    private val defaultFlags: Int
    private val isSelected: Boolean
    private val onClick: () -> Unit
    private val text: String
    private val icon: ImageVector?
    private val modifier: Modifier?
    private val enabled: Boolean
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
     * The chip form takes no modifier or enabled flag, because the chip branch of invoke reads
     * neither of them.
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
     * Replays the recorded call with its stored arguments; changed and defaultFlags are kept only
     * as recorded.
     */
    @Composable
    operator fun invoke() {
        // Kind 0 draws the primary button and kind 1 the secondary one. Every other kind falls
        // through to CompactFilterChip, so the chip constructor's fixed 2 always lands there.
        when (this.kind) {
            0 -> AppPrimaryButton(
                this.onClick,
                this.text,
                this.modifier as Modifier,
                this.enabled,
                this.icon
            )

            1 -> AppSecondaryButton(
                this.onClick,
                this.text,
                this.modifier as Modifier,
                this.enabled,
                this.icon
            )

            else -> CompactFilterChip(
                this.isSelected,
                this.onClick,
                this.text,
                this.icon,
                this.content as Int?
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
        // The chip count is kept in the untyped content field and cast back to Int? when replayed,
        // so a null count stays null.
        this.content = count
        this.changed = changed
        this.defaultFlags = defaultFlags
    }
}
