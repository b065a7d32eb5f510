/*
 * Draws one clickable language card whose colours, elevation and font weight depend on two flags,
 * with isSelected checked before isHighlighted wherever both are tested. The card stacks the short
 * name, the native name and, when it differs, the English name, and shows a check icon in a corner
 * when the language is selected. Tapping anywhere on the card calls onSelect.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.AppLanguage
import com.lordavio.notificationmanager.R

/**
 * Card for a single language in the language grid.
 */
@Composable
internal fun LanguageGridItem(
    language: AppLanguage,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept and widened with fillMaxWidth, so the card fills its grid
    // cell's width, and onClick makes the whole card the tap target.
    Card(
        onClick = onSelect,
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = when {
                // Selection wins over highlighting: with isSelected=true and isHighlighted=true
                // the card gets primaryContainer, and either flag raises elevation from 2dp to
                // 8dp.
                isSelected -> MaterialTheme.colorScheme.primaryContainer
                isHighlighted -> MaterialTheme.colorScheme.secondaryContainer
                else -> MaterialTheme.colorScheme.surfaceVariant
            }
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (isSelected || isHighlighted) 8.dp else 2.dp
        ),
        shape = RoundedCornerShape(AppDimens.cornerRadius)
    ) {
        // A Box lets the check icon be pinned to the top-end corner over the centred column
        // without shifting the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Spacing of 2dp between the labels; the column is centred horizontally inside the
            // Box.
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Short language label
                Text(
                    text = language.shortName,
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center
                )

                // Native language name
                Text(
                    text = language.nativeName,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                    color = when {
                        // Text colours follow the same branch order as the container so each
                        // background is paired with its matching on-colour.
                        isSelected -> MaterialTheme.colorScheme.onPrimaryContainer
                        isHighlighted -> MaterialTheme.colorScheme.onSecondaryContainer
                        else -> MaterialTheme.colorScheme.onSurface
                    },
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // English name (if different from native)
                if (language.nativeName != language.englishName) {
                    // Shown only when the English name differs from the native one, so a language
                    // whose two names are equal shows just two lines.
                    Text(
                        text = language.englishName,
                        style = MaterialTheme.typography.labelSmall,
                        textAlign = TextAlign.Center,
                        color = when {
                            // The 0.7 alpha makes the English line fainter than the native name on
                            // coloured cards; the plain branch uses onSurfaceVariant instead.
                            isSelected -> MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                            isHighlighted -> MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.7f)
                            else -> MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Selection indicator
            if (isSelected) {
                // The 16dp icon is aligned to the Box's top-end corner, and its description comes
                // from a string resource so screen readers can announce the selection.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = stringResource(id = R.string.language_selected),
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
