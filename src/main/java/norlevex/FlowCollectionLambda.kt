/*
 * Launches the job that watches the remote log count and trims logs on each emission. The
 * manager's mutex guards the check and the assignment, so concurrent invocations cannot both start
 * a job.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock

/**
 * Starts the collector job under the manager's mutex.
 * Does nothing while the previous job is still active.
 */
internal class FlowCollectionLambda(
    private val outer: LogUploadManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        outer.loadMutex.withLock {
            // A null, completed or cancelled job lets a new one start.
            if (outer.uploadJob?.isActive == true) {
                return@withLock
            }

            val countFlow = outer.remoteLogStore.observeCount()

            // conflate keeps only the latest count while a trim is still running. The job runs in
            // the manager's scope rather than the caller's.
            outer.uploadJob = LogCountFlow(countFlow)
                .conflate()
                .onEach(TrimRemoteLogsLambda(outer, null))
                .launchIn(outer.scope)
        }
    }
}
