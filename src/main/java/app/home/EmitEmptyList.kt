package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails

import kotlinx.coroutines.flow.FlowCollector

class EmitEmptyList : suspend (FlowCollector<List<NotificationWithAppDetails>>) -> Unit {

    override suspend fun invoke(this_RefreshStatus: FlowCollector<List<NotificationWithAppDetails>>) {
        // Emits a single empty list and then completes.
        this_RefreshStatus.emit(emptyList<NotificationWithAppDetails>())
    }
}
