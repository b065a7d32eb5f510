/*
 * Lays out the body of an update dialog for one VersionUpdateInfo: the update message, then an
 * error-coloured card, then a card of version numbers. The version card is drawn by a separate
 * lambda object that needs the Card's column receiver.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.core.VersionUpdateInfo

class UpdateDialogContentLambda(private val versionInfo: VersionUpdateInfo) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // textAlign centres lines within the text's own width, while the column places the
            // text itself at its start.
            Text(
                text = versionInfo.updateMessage,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )

            // spacedBy also puts a gap on each side of this spacer, so with a spacing of 8.dp the
            // message and the error card end up 24.dp apart.
            Spacer(modifier = Modifier.height(AppDimens.spacing))

            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                ),
                content = UpdateDialogLambdas.errorCardContent
            )

            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                // with supplies the lambda object as dispatch receiver, while the Card content's
                // ColumnScope supplies the extension receiver invoke needs.
                with(UpdateVersionCardLambda(versionInfo)) { invoke() }
            }
        }
    }
}
