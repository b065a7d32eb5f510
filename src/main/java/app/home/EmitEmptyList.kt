/*
 * Emits a single empty notification list to the collector it is handed, then returns.
 */
package app.home

import com.lordavio.notificationmanager.data.models.NotificationWithAppDetails

import kotlinx.coroutines.flow.FlowCollector

class EmitEmptyList : suspend (FlowCollector<List<NotificationWithAppDetails>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<NotificationWithAppDetails>>) {
        collector.emit(emptyList<NotificationWithAppDetails>())
    }
}
