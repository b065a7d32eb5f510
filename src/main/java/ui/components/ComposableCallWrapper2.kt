/*
 * Packs one of two composable calls into a single value chosen by kind: a compact navigation
 * button or a subscription plan card. Each public constructor fixes kind, stores its action or
 * plan in subject, and stores its label or selection callback in label. Invoke then casts these
 * fields back to their real types.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di.DispatchLambda
import app.di.NavigationAction
import com.lordavio.notificationmanager.subscription.SubscriptionPlan
import subscription.ui.CompactSubscriptionPlanCard
import java.io.Serializable

class ComposableCallWrapper2 private constructor(kind: Int, subject: Any, label: Serializable, modifier: Modifier, enabled: Boolean) {
    val kind: Int = kind
    val subject: Any = subject
    val label: Serializable = label
    val modifier: Modifier = modifier
    val enabled: Boolean = enabled

    constructor(action: NavigationAction, label: String, modifier: Modifier, enabled: Boolean) :
        this(COMPACT_BUTTON, action, label, modifier, enabled)

    /**
     * The onSelect callback is stored in the Serializable label field and cast back to
     * DispatchLambda when the card renders.
     */
    constructor(plan: SubscriptionPlan, enabled: Boolean, onSelect: DispatchLambda, modifier: Modifier) :
        this(PLAN_CARD, plan, onSelect, modifier, enabled)

    @Composable
    operator fun invoke() {
        // Any kind other than COMPACT_BUTTON renders the plan card. The casts hold because each
        // kind is only set alongside its matching subject and label.
        when (kind) {
            COMPACT_BUTTON -> AppCompactButton(
                { (subject as NavigationAction)() },
                label as String,
                modifier,
                enabled
            )
            else -> CompactSubscriptionPlanCard(
                subject as SubscriptionPlan,
                enabled,
                { (label as DispatchLambda)() },
                modifier
            )
        }
    }

    companion object {
        private const val COMPACT_BUTTON: Int = 0
        private const val PLAN_CARD: Int = 1
    }
}
