/*
 * Syncs the interval through the repository and throws the failure if the sync fails.
 */
package norlevex

suspend fun RookSyncCoordinator.syncInterval(interval: Interval) =
    syncRepository.syncInterval(interval).getOrThrow()
