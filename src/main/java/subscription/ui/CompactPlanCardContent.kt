/*
 * Lays out the inside of a compact plan card as a full-size, padded column whose content is pushed
 * to the bottom. From top to bottom it shows an optional popular chip above the plan name, then
 * the price and duration, then a check icon or an empty slot of the same size. The selected flag
 * switches the chip, price and duration colours to onPrimaryContainer-based ones and decides
 * whether the check icon appears.
 */
package subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.subscription.SubscriptionPlan

import ui.components.AppDimens
import ui.components.ChipResources

@Composable
fun CompactPlanCardContent(selected: Boolean, plan: SubscriptionPlan) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(AppDimens.contentPadding),
		verticalArrangement = Arrangement.Bottom,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Column(
			verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Spacer(Modifier.height(4.dp))
			if (plan.isPopular) {
				// The chip is only for display, since its click does nothing. Selection swaps its
				// colour pair: it uses an onPrimaryContainer container with a primaryContainer
				// label instead of primary with onPrimary.
				AssistChip(
					onClick = { /* No action */ },
					label = ChipResources.popularLabel,
					modifier = Modifier
						.padding(horizontal = 2.dp, vertical = 1.dp)
						.height(20.dp),
					colors = androidx.compose.material3.AssistChipDefaults.assistChipColors(
						containerColor =
							if (selected) MaterialTheme.colorScheme.onPrimaryContainer
							else MaterialTheme.colorScheme.primary,
						labelColor =
							if (selected) MaterialTheme.colorScheme.primaryContainer
							else MaterialTheme.colorScheme.onPrimary
					)
				)
			}
			Text(
				text = plan.name,
				style = MaterialTheme.typography.titleSmall,
				textAlign = TextAlign.Center
			)
		}
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Text(
				text = plan.price,
				style = MaterialTheme.typography.titleMedium,
				color =
					if (selected) MaterialTheme.colorScheme.onPrimaryContainer
					else MaterialTheme.colorScheme.primary
			)
			// The duration goes through a formatted string resource. When the card is selected, it
			// uses onPrimaryContainer at 70% alpha so it reads softer than the price.
			Text(
				text = stringResource(R.string.duration_separator, plan.duration),
				style = MaterialTheme.typography.labelSmall,
				color =
					if (selected) MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
					else MaterialTheme.colorScheme.onSurfaceVariant
			)
		}
		if (selected) {
			Icon(
				imageVector = Icons.Default.CheckCircle,
				contentDescription = stringResource(R.string.selected),
				modifier = Modifier.size(24.dp),
				tint = MaterialTheme.colorScheme.onPrimaryContainer
			)
		} else {
			// An empty 24dp spacer takes the icon's place, so selected and unselected cards keep
			// the same height and their content doesn't shift.
			Spacer(Modifier.size(24.dp))
		}
	}
}
