/*
 * A function object that runs one AppsViewModel action chosen by an integer mode: 0 reloads the
 * apps, 1, 2 and 3 set the ALL, ALLOWED or BLOCKED filter, and any other value reloads.
 */
package app.ui.apps

import com.lordavio.notificationmanager.ui.screens.apps.AppsViewModel

class AppsFilterAction(private val viewModel: AppsViewModel, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.loadApps()
            1 -> viewModel.setFilter(AppFilter.ALL)
            2 -> viewModel.setFilter(AppFilter.ALLOWED)
            3 -> viewModel.setFilter(AppFilter.BLOCKED)
            else -> viewModel.loadApps()
        }
    }
}
