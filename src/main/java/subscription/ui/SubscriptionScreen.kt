package subscription.ui

import android.app.Activity
import android.content.pm.ApplicationInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lordavio.notificationmanager.R
import com.lordavio.notificationmanager.subscription.SubscriptionPlan
import com.lordavio.notificationmanager.subscription.SubscriptionStatus
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import java.util.Date
import ui.components.AppCard
import ui.components.AppDimens
import ui.components.AppPrimaryButton
import ui.components.AppStatusCard
import ui.components.ChipResources
import ui.components.StatusKind

@Composable
fun SubscriptionScreen(
    navigation: () -> Unit,
    viewModel: SubscriptionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    val subscriptionState by viewModel.state.collectAsState()
    // The cast throws if the composition's context is not itself an Activity, so this screen must
    // be hosted directly in one; the activity is handed to the view model's purchase and subscribe
    // calls.
    val activity = LocalContext.current as Activity
    // Held only in this composition, so it starts as null on each new entry and the buy button
    // stays disabled until a card is tapped.
    var selectedPlan by remember { mutableStateOf<SubscriptionPlan?>(null) }

    // Keyed on Unit, so the status is loaded once when the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadSubscriptionStatus()
    }

    // Whenever the state carries a non-null error, an effect keyed on that error text asks the
    // view model to clear it; a different error text restarts the effect.
    subscriptionState.error?.let { error ->
        LaunchedEffect(error) {
            viewModel.clearError()
        }
    }

    // The whole column scrolls, so the plan row, the buy button and the debug section can grow
    // past the screen height; the system bar insets are applied before the scroll.
    Column(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .verticalScroll(rememberScrollState())
            .padding(AppDimens.spacingLarge),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        // Close Button Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween and only two children, this fixed spacer takes the start slot and
            // pushes the close button to the end of the row.
            Spacer(modifier = Modifier.width(48.dp))
            IconButton(
                onClick = navigation,
                modifier = Modifier.size(40.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = ChipResources.closeContentDescription
                )
            }
        }

        // Current status
        when (val status = subscriptionState.subscriptionStatus) {
            is SubscriptionStatus.Premium -> {
                AppStatusCard(kind = StatusKind.Success) {
                    Column {
                        Text(text = ChipResources.premiumActive, style = MaterialTheme.typography.titleMedium)
                        Text(text = ChipResources.premiumPlan, style = MaterialTheme.typography.bodySmall)
                        // The expiry line is shown only when an expiry date exists, so a lifetime
                        // plan with no expiry date shows no line, even though formatExpiry would
                        // return its in-app text.
                        status.expiryDate?.let { expiry ->
                            Text(text = status.formatExpiry(), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
            is SubscriptionStatus.Free -> {
                // The free card only names the plan; upgrade options appear further down.
                AppCard {
                    Column {
                        Text(text = ChipResources.freePlan, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            null -> {}
            else -> {}
        }

        // Error Message
        subscriptionState.error?.let { error ->
            AppStatusCard(kind = StatusKind.Error) {
                Text(text = error)
            }
        }

        AppCard() {
            Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)) {
                Text(
                    text = ChipResources.upgradeTitle,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.ExtraBold
                )
                Text(
                    text = ChipResources.upgradeDescription,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // Plan selection is only shown to free users
        if (subscriptionState.subscriptionStatus is SubscriptionStatus.Free) {

            // Plan Selection
            Text(
                text = stringResource(R.string.choose_your_plan),
                style = MaterialTheme.typography.titleMedium
            )

            // IntrinsicSize.Max makes the row as tall as its tallest card, and each card fills
            // that height, so cards with and without a badge line up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max), // equal-height plan cards
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
                verticalAlignment = Alignment.Top
            ) {
                // Selection is matched by id rather than by object, so a plan stays highlighted
                // after the list is reloaded with new objects that carry the same id.
                subscriptionState.plans.forEach { plan ->
                    CompactSubscriptionPlanCard(
                        plan = plan,
                        selected = selectedPlan?.id == plan.id,
                        onClick = { selectedPlan = plan },
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            Spacer(modifier = Modifier.height(AppDimens.spacingMedium))

            // Subscribe/Buy Button
            val buttonText = selectedPlan?.let { plan ->
                if (plan.duration == "lifetime") {
                    stringResource(R.string.buy_once)
                } else {
                    stringResource(R.string.subscribe)
                }
            } ?: stringResource(R.string.select_plan)

            // The action compares the duration with ChipResources.lifetimeDuration: matching plans
            // go to purchaseSubscription and all others to subscribe. Tapping does nothing if no
            // plan is selected, though the button is disabled in that case anyway.
            AppPrimaryButton(
                onClick =  {
                    selectedPlan?.let { plan ->
                        if (plan.duration == ChipResources.lifetimeDuration) {
                            viewModel.purchaseSubscription(plan.id, activity)
                        } else {
                            viewModel.subscribe(plan.id, activity)
                        }
                    }
                },
                text = buttonText,
                enabled = !subscriptionState.isLoading && selectedPlan != null,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // The debug card is drawn only when the installed app carries the debuggable flag.
        if (isDebugBuild()) {
            Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
            AppCard { // Debug Tools Section
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppDimens.spacingLarge)
                ) {
                    // The grant button below passes 365 * 5000 = 1,825,000 days, and the reset
                    // button returns the status to free through the view model.
                    Text(
                        text = ChipResources.debugToolsTitle,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.ExtraBold
                    )


                    // Grant Premium Button
                    AppPrimaryButton(
                        onClick = {
                            viewModel.grantTestPremium(durationDays = 365 * 5000)
                        },
                        text = stringResource(R.string.grant_premium_temporary),
                        icon = Icons.Default.CheckCircle,
                        modifier = Modifier.fillMaxWidth()
                    )

                    // Reset to Free Button
                    AppPrimaryButton(
                        onClick = {
                            viewModel.resetToFree()
                        },
                        text = stringResource(R.string.reset_to_free),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Reads the flags of the running application, so the result follows the installed build and not a
 * compile-time constant.
 */
@Composable
private fun isDebugBuild(): Boolean {
    val context = LocalContext.current
    return try {
        // Infix and binds tighter than !=, so this tests (flags and FLAG_DEBUGGABLE) != 0; for
        // example, flags with only the debuggable bit set give a non-zero result and return true.
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    } catch (e: Exception) {
        // Any exception while reading the flags counts as a non-debug build, which hides the debug
        // card.
        false
    }
}

/**
 * Draws one plan as a selectable card; the card and its bottom button share the same onClick, so a
 * tap on either one selects the plan.
 */
@Composable
fun CompactSubscriptionPlanCard(
    plan: SubscriptionPlan,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // fillMaxHeight relies on the parent row's intrinsic height to stretch every card to the same
    // height; the container and content colors switch together on selected.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxHeight(),
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor =
                if (selected) MaterialTheme.colorScheme.primaryContainer
                else MaterialTheme.colorScheme.surface,
            contentColor =
                if (selected) MaterialTheme.colorScheme.onPrimaryContainer
                else MaterialTheme.colorScheme.onSurface
        ),
        elevation = CardDefaults.cardElevation(AppDimens.cardElevation)
    ) {

        // The fixed-height top area always takes up its space, so the duration, price and billing
        // lines start at the same height whether or not a badge is present.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)
        ) {

            // ---------------- TOP AREA (FIXED HEIGHT) ----------------
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.planTopHeight)
                    .padding(horizontal = AppDimens.spacingSmall),
                verticalArrangement = Arrangement.Top
            ) {

                // Badge row (always present, same height)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null savings label leaves the badge row empty while the top area keeps its
                    // fixed height.
                    plan.getSavingsLabel()?.let {
                        // The badge is a single ellipsized line, so a long label is cut instead of
                        // growing past the fixed top height.
                        Surface(
                            color = MaterialTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(ChipResources.badgeCornerRadius),
                            tonalElevation = ChipResources.badgeElevation
                        ) {
                            Text(
                                it,
                                modifier = Modifier.padding(horizontal = ChipResources.badgePaddingHorizontal, vertical = ChipResources.badgePaddingVertical),
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.onSecondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }

            // ---------------- CONTENT AREA ----------------
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.spacingSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The duration, price and billing lines are each limited to one ellipsized line,
                // which keeps narrow weighted cards from growing taller.
                Text(
                    text = plan.getDurationLabel(),
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = plan.getPriceLabel(),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.Black
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = plan.getBillingCycle(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // push button to bottom
            Spacer(modifier = Modifier.weight(1f))

            // ---------------- BUTTON ----------------
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor =
                        if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                // The button label mirrors the card's selected flag, so it reads "selected" on
                // exactly the card whose id matches the current selection.
                Text(
                    text = if (selected) ChipResources.selected else ChipResources.choose,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * A lifetime plan returns the in-app text before the date is looked at; with no expiry date the
 * result is empty; a past date returns the expired text; otherwise whole days remaining are
 * returned.
 */
private fun SubscriptionStatus.Premium.formatExpiry(): String {
    if (isLifetime) return ChipResources.expiryInApp
    if (expiryDate == null) return ""

    // The current time is read on each call, so the day count can change between recompositions.
    val now = Date()
    // An expiry equal to the current millisecond is not treated as expired and goes on to a
    // zero-day result.
    if (expiryDate < now.time) return ChipResources.expired

    val diffMillis = expiryDate - now.time
    // Whole-day integer division rounds down: 129,600,000 ms (a day and a half) left gives 1 day,
    // and anything under 86,400,000 ms gives 0.
    val days = diffMillis / (1000 * 60 * 60 * 24)

    return "Your current plan will expire in $days days"
}

// Compact feature list item
@Composable
fun CompactFeatureItem(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier
) {
    // A single row lays out the leading icon, the title and the trailing lock icon; the title
    // takes up the remaining width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppDimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon has a null content description, so screen readers announce the title
        // and the lock icon's text instead.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary
        )

        // Giving the title the leftover weight keeps the trailing lock icon on screen when the
        // title is long.
        Text(
            text = title,
            modifier = Modifier.weight(1f), // prevents overflow
            style = MaterialTheme.typography.bodySmall
        )
        // Unlike the leading icon, the lock carries a content description so assistive services
        // can announce that the feature is premium.
        Icon(
            imageVector = Icons.Default.Lock,
            contentDescription = stringResource(R.string.premium_feature),
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
