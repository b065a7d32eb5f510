/*
 * Holds the app list screen's state: the loaded apps with a filtered subset, the chosen filter and
 * a set of blocked package names. Apps load through LoadAppsTask at construction and on request.
 * setFilter and toggleApp only write flows, and a combine collector started in init reruns
 * applyFilter whenever either flow changes, rebuilding filteredApps from the apps the state holds
 * at that moment.
 */
package com.lordavio.notificationmanager.ui.screens.apps

import repository.NotificationRepository
import app.di.DispatchLambda
import app.ui.apps.AppFilter
import app.ui.apps.AppsUiState
import app.ui.apps.LoadAppsTask
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavio.notificationmanager.subscription.SubscriptionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppsViewModel @Inject constructor(
    internal val notificationRepository: NotificationRepository,
    private val subscriptionManager: SubscriptionManager
) : ViewModel() {

    /**
     * Starts with empty lists, the ALL filter and no loading flag set.
     */
    internal val _uiState = MutableStateFlow(
        AppsUiState(
            apps = emptyList(),
            filteredApps = emptyList(),
            filter = AppFilter.ALL,
            isLoading = false,
            error = null
        )
    )
    val uiState: StateFlow<AppsUiState> = _uiState.asStateFlow()

    /**
     * The requested filter; uiState.filter only catches up once applyFilter has run for it.
     */
    private val _filter = MutableStateFlow(AppFilter.ALL)
    // Package names of the apps switched off with their badge.
    internal val _blockedPackages = MutableStateFlow<Set<String>>(emptySet())

    init {
        loadApps()
        // combine fires first with ALL and the empty set, then on each change; the set's contents
        // are ignored and serve only as a trigger to refilter.
        combine(_filter, _blockedPackages) { filter, _ -> applyFilter(filter) }.launchIn(viewModelScope)
    }

    fun loadApps() {
        viewModelScope.launch {
            // LoadAppsTask gets this view model and is invoked with the launched coroutine's
            // scope.
            LoadAppsTask(this@AppsViewModel)(this)
        }
    }

    fun setFilter(filter: AppFilter) {
        _filter.value = filter
    }

    /**
     * Switches the app on or off; the row, the counts and the filtered list follow.
     */
    fun toggleApp(packageName: String) {
        val state = _uiState.value
        _uiState.value = state.copy(apps = state.apps.map {
            if (it.packageName == packageName) it.copy(isEnabled = !it.isEnabled) else it
        })
        // Adds the package if absent and removes it if present, so every call changes the set and
        // wakes the collector, even for a package not in apps.
        _blockedPackages.value = if (packageName in _blockedPackages.value) _blockedPackages.value - packageName else _blockedPackages.value + packageName
    }

    /**
     * Opens the app's notifications screen (AppNotificationsActivity).
     */
    fun openAppSettings(context: Context, packageName: String) {
        // first throws NoSuchElementException when no loaded app has this package name.
        DispatchLambda(4, context, _uiState.value.apps.first { it.packageName == packageName }).invoke()
    }


    /**
     * Filters whatever apps the state holds at call time; ALL passes that list through unchanged,
     * and ALLOWED and BLOCKED split it on isEnabled.
     */
    internal fun applyFilter(filter: AppFilter) {
        val filteredApps = when (filter) {
            AppFilter.ALL -> _uiState.value.apps
            AppFilter.ALLOWED -> _uiState.value.apps.filter { it.isEnabled }
            AppFilter.BLOCKED -> _uiState.value.apps.filter { !it.isEnabled }
        }
        // Stores the filter alongside the list, so uiState.filter names the filter that produced
        // filteredApps.
        _uiState.value = _uiState.value.copy(filteredApps = filteredApps, filter = filter)
    }
}
