/*
 * Turns a stream of WorkInfo lists into a Boolean stream that tells whether the first listed work
 * is still queued or running.
 */
package norlevex

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * WorkStateFlowCollector - Collects work state flow updates
 */
class WorkStateFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(value: List<WorkInfo>) {
        val firstWorkInfo = value.firstOrNull()
        // An empty list emits false, and so does any state other than ENQUEUED or RUNNING.
        val isOngoing =
            firstWorkInfo?.state == WorkInfo.State.ENQUEUED || firstWorkInfo?.state == WorkInfo.State.RUNNING
        collector.emit(isOngoing)
    }
}
