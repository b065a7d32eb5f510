/*
 * Wraps the activity's integrity setup as a suspend function of a CoroutineScope, so it can be
 * launched directly as a coroutine body.
 */
package app.di

import com.lordavio.notificationmanager.MainActivity
import kotlinx.coroutines.CoroutineScope

class IntegrityCheckSuspend(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.integrityManager.initializeIntegrityChecking()
    }
}
