/*
 * Records a low-battery log entry in the upload manager's remote log store.
 */
package norlevex

internal class CapacitySyncLauncher(private val uploadManager: LogUploadManager) {
    suspend fun launch() {
        uploadManager.remoteLogDao.insert(createLowBatteryLog().toLogRecord())
    }
}
