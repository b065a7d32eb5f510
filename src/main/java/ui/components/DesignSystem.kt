/*
 * Gives the screens one shared look for cards and buttons: AppDimens holds the spacing and size
 * constants, and the composables below wrap Material 3 cards and buttons with those constants and
 * theme colours. Each card uses the clickable Card overload only when onClick is given and the
 * plain one otherwise. In both cases it hands its ColumnScope content to a wrapper lambda.
 * StatusKind chooses the container colour of AppStatusCard. The buttons differ only in which
 * Material button they use and which lambda draws their icon and label.
 */
package ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// Spacing, padding and sizes shared by the screens.
object AppDimens {
    /**
     * Several names share one value: smallSpacing, spacingSmall and textSpacing are all 4 dp, and
     * padding, cardPadding, contentPadding, screenPadding and horizontalPadding are all 16 dp.
     * Each is a separate constant, so changing one leaves the others and their users as they are.
     */
    val smallSpacing = 4.dp
    val spacingSmall = 4.dp
    val textSpacing = 4.dp
    val spacing = 8.dp
    val iconSpacing = 8.dp
    val itemSpacing = 8.dp
    val listSpacing = 8.dp
    val spacingMedium = 12.dp
    val contentSpacing = 12.dp
    /**
     * Every card shape in this file is built from this radius, so AppCard, AppListCard and
     * AppStatusCard all change together.
     */
    val cornerRadius = 12.dp
    val spacingLarge = 16.dp
    val padding = 16.dp
    val cardPadding = 16.dp
    val contentPadding = 16.dp
    val screenPadding = 16.dp
    val horizontalPadding = 16.dp
    val sectionSpacing = 24.dp
    val iconSize = 24.dp
    /**
     * Only AppCard applies this elevation. AppListCard and AppStatusCard pass none and keep the
     * CardDefaults elevation.
     */
    val cardElevation = 2.dp
    val planTopHeight = 24.dp
}

/**
 * Read by AppStatusCard, where each value maps to one theme container colour: Success to primary,
 * Warning to tertiary and Error to error.
 */
enum class StatusKind { Success, Warning, Error }

@Composable
fun AppCard(
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(AppDimens.cornerRadius)
    val elevation = CardDefaults.cardElevation(defaultElevation = AppDimens.cardElevation)
    // Only with onClick does the card get click handling and ripple, and only then does enabled
    // take effect. Without onClick, enabled is not passed and the card is a plain container.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, elevation = elevation) {
            AppCardContentLambda(content)()
        }
    } else {
        Card(modifier = modifier, shape = shape, elevation = elevation) { AppCardContentLambda(content)() }
    }
}

@Composable
fun AppListCard(
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(AppDimens.cornerRadius)
    // A selected card gets the primary container colour.
    val colors = CardDefaults.cardColors(
        containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
    )
    // enabled reaches only the clickable branch. The two branches hand content to different
    // wrapper lambdas, so a layout change for list cards has to be checked in both branches.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors) {
            AppListCardLambda(content)()
        }
    } else {
        Card(modifier = modifier, shape = shape, colors = colors) { AppListCardSectionLambda(content)() }
    }
}

@Composable
fun AppStatusCard(
    kind: StatusKind,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(
        containerColor = when (kind) {
            StatusKind.Success -> MaterialTheme.colorScheme.primaryContainer
            StatusKind.Warning -> MaterialTheme.colorScheme.tertiaryContainer
            StatusKind.Error -> MaterialTheme.colorScheme.errorContainer
        }
    )
    val shape = RoundedCornerShape(AppDimens.cornerRadius)
    // A selected card gets a 2 dp border in the primary colour and an unselected one gets none.
    // isSelected therefore changes only the outline, never the container colour chosen by kind.
    val border = if (isSelected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
    // No enabled parameter exists here, so a clickable status card always accepts taps.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, shape = shape, colors = colors, border = border) {
            CardContent(content)()
        }
    } else {
        Card(modifier = modifier, shape = shape, colors = colors, border = border) { CardContent(content)() }
    }
}

@Composable
fun AppPrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
) {
    // Filled primary button. icon may be null and is passed through unchanged to the content
    // lambda together with text.
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { AppPrimaryButtonLambda(icon, text)() }
}

@Composable
fun AppSecondaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { OutlinedButtonContent(icon, text)() }
}

@Composable
fun AppCompactButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean = true,
) {
    // true gives a filled tonal button in the theme's colours. false gives an outlined button
    // whose label and 1 dp border both use the caller's content colour.
    if (isPrimary) {
        FilledTonalButton(onClick = onClick, modifier = modifier, enabled = enabled) { AppTextLambda(text, 0)() }
    } else {
        // Label and outline take the surrounding content colour, so they read on any card.
        val color = LocalContentColor.current
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
            border = BorderStroke(1.dp, color),
        ) { AppTextLambda(text, 0)() }
    }
}
