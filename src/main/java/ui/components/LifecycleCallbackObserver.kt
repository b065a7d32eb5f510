package ui.components

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs callback in scope each time the observed lifecycle resumes.
 */
class LifecycleCallbackObserver(private val scope: CoroutineScope, private val callback: () -> Unit) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        scope.launch { callback() }
    }
}
