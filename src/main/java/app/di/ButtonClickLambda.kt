/*
 * A click callback that picks one of three paths by mode. Modes 0 and 1 launch a preferences
 * startup coroutine in the given scope and then hide the dialog: mode 0 runs
 * app.di.StartupCoroutine, and mode 1 invokes app.home.StartupCoroutine with the launched scope.
 * Any other mode starts a purchase flow for the plan held in the state. Each secondary constructor
 * supplies the field types that its path later casts to.
 */
package app.di

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.core.PreferencesManager
import com.lordavio.notificationmanager.subscription.SubscriptionPlan
import com.lordavio.notificationmanager.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import subscription.ui.launchPurchaseFlow

class ButtonClickLambda(
    private val mode: Int,
    private val viewModel: Any,
    private val payload: Any,
    private val dialogVisible: MutableState<Any?>,
): Function0<Unit> {
    /**
     * Builds the purchase variant, with mode fixed at 2, so the state must hold a SubscriptionPlan
     * or null.
     */
    constructor(
        dialogVisible: MutableState<Any?>,
        viewModel: SubscriptionViewModel,
        payload: Activity,
    ) : this(2, viewModel, payload, dialogVisible)

    constructor(
        scope: CoroutineScope,
        payload: PreferencesManager,
        dialogVisible: MutableState<Any?>,
        mode: Int,
    ) : this(mode, scope, payload, dialogVisible)

    override fun invoke() {
        when (mode) {
            0 -> {
                (viewModel as CoroutineScope).launch {
                    StartupCoroutine(payload as PreferencesManager).run()
                }
                // The dialog is hidden right after the launch, without waiting for the coroutine
                // to finish.
                dialogVisible.value = false
            }
            1 -> {
                (viewModel as CoroutineScope).launch {
                    app.home.StartupCoroutine(payload as PreferencesManager)(this)
                }
                dialogVisible.value = false
            }
            else -> {
                // A null state or a plan with a null id does nothing; only a non-null id starts
                // the purchase in the view model's scope.
                val planId = (dialogVisible.value as SubscriptionPlan?)?.id
                if (planId != null) {
                    val currentViewModel = viewModel as SubscriptionViewModel
                    val activity = payload as Activity
                    currentViewModel.viewModelScope.launch {
                        launchPurchaseFlow(currentViewModel, activity, planId)
                    }
                }
            }
        }
    }
}
