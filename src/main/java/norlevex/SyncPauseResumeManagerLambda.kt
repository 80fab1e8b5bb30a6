/*
 * Assembles a new SyncPauseResumeManager on every call from three dependencies held by
 * NorleVexModule; the data store is read directly and the other two come from getOrCompute.
 */
package norlevex

class SyncPauseResumeManagerLambda(
    private val module: NorleVexModule,
) {
    suspend operator fun invoke(): SyncPauseResumeManager {
        val healthDataStore = module.healthDataStoreHolder.value
        val deviceInfoRepository = module.familyHolder.getOrCompute()
        val remoteLogger = module.remoteLoggerHolder.getOrCompute()
        return SyncPauseResumeManager(healthDataStore, deviceInfoRepository, remoteLogger)
    }
}
