/*
 * Renders the body of a status card for an active premium subscription as a left-aligned column.
 * It shows a title and a line about feature access. A small plan-type line is added only when the
 * status carries an expiry date.
 */
package subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.subscription.SubscriptionStatus

import ui.components.AppDimens

@Composable
fun AppStatusCardContent(status: SubscriptionStatus.Premium) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Text(
			text = stringResource(R.string.premium_active),
			style = MaterialTheme.typography.titleMedium
		)

		Spacer(modifier = Modifier.height(AppDimens.contentPadding))

		Text(
			text = stringResource(R.string.premium_access_all_features),
			style = MaterialTheme.typography.bodyMedium
		)

		if (status.expiryDate != null) {
			Spacer(modifier = Modifier.height(AppDimens.contentPadding))

			// The plan type is made readable by turning underscores into spaces and capitalising
			// only the first character, so "monthly_plan" shows as "Monthly plan".
			Text(
				text = stringResource(
					R.string.plan_type,
					status.planType.replace("_", " ").replaceFirstChar { it.uppercase() }
				),
				style = MaterialTheme.typography.bodySmall
			)
		}
	}
}
