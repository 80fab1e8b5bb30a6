/*
 * Records a low-battery log entry in the upload manager's remote log store.
 */
package norlevex

class CapacitySyncLauncher(private val worker: LogUploadManager) {
    suspend fun launch() {
        worker.remoteLogStore.insert(createLowBatteryLog().toLogRecord())
    }
}
