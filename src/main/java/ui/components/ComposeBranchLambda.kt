/*
 * Packs four Compose callbacks into one Function1: the integer kind picks the branch that invoke
 * runs and fixes the types its three captured arguments are cast to. Kind 0, kind 2 and the
 * fallback branch each register something (a lifecycle observer, a back-stack entry or a
 * back-pressed callback) and return a DisposableEffectResult whose dispose undoes that
 * registration. Kind 1 alone reads the invoke parameter, as a LazyListScope, and emits one item
 * per filtered app. Kinds 1 and 2 are built through the primary constructor.
 */
package ui.components

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.ui.apps.AppListItemContent
import app.ui.apps.AppsUiState
import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda shared by several effects and lists; [kind] selects which one runs.
 */
class ComposeBranchLambda(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    constructor(
        lifecycleOwner: LifecycleOwner,
        scope: CoroutineScope,
        callback: () -> Unit,
    ) : this(lifecycleOwner, scope, callback, 0)

    /**
     * Stores the dispatcher in secondArg and the owner in firstArg, the reverse of the parameter
     * order, because the fallback branch casts them that way; any kind above 2 lands there.
     */
    constructor(
        dispatcher: OnBackPressedDispatcher,
        lifecycleOwner: LifecycleOwner,
        callback: OnBackPressedCallback,
    ) : this(lifecycleOwner, dispatcher, callback, 3)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val localLifecycleOwner = firstArg as LifecycleOwner
            val localLifecycle = localLifecycleOwner.lifecycle
            val lifecycleCallbackObserver = LifecycleCallbackObserver(secondArg as CoroutineScope, thirdArg as () -> Unit)
            localLifecycle.addObserver(lifecycleCallbackObserver)
            object : DisposableEffectResult {
                override fun dispose() {
                    localLifecycleOwner.lifecycle.removeObserver(lifecycleCallbackObserver)
                }
            }
        }

        1 -> {
            val lazyListScope = p1 as LazyListScope
            val apps = (firstArg as State<AppsUiState>).value.filteredApps
            // The providers built with 4 and 5 wrap the same filtered list and are passed as item
            // key and content type.
            val key = LanguageGridItemKeyProvider(apps, 4)
            val contentType = LanguageGridItemKeyProvider(apps, 5)
            lazyListScope.items(apps.size, key, contentType) { index ->
                AppListItemContent(
                    apps[index],
                    secondArg as AppsViewModel,
                    thirdArg as Context
                )
            }
        }

        2 -> {
            val collection = firstArg as SnapshotStateList<NavBackStackEntry>
            collection.add(secondArg as NavBackStackEntry)
            object : DisposableEffectResult {
                override fun dispose() {
                    // List remove deletes only one equal entry, so each add here is undone by
                    // exactly one removal.
                    collection.remove(secondArg as NavBackStackEntry)
                }
            }
        }

        else -> {
            (secondArg as OnBackPressedDispatcher).addCallback(
                firstArg as LifecycleOwner,
                thirdArg as OnBackPressedCallback
            )
            object : DisposableEffectResult {
                override fun dispose() {
                    (thirdArg as OnBackPressedCallback).remove()
                }
            }
        }
    }
}
