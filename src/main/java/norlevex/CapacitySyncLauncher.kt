/*
 * Records a low-battery log entry in the upload manager's remote log store.
 */
package norlevex

internal class CapacitySyncLauncher(private val worker: LogUploadManager) {
    suspend fun launch() {
        worker.remoteLogDao.insert2(createLowBatteryLog().toLogRecord())
    }
}
