/*
 * Bundles the module's health storage, auth data and remote logger into SyncDependencies; a
 * mismatched cast throws ClassCastException.
 */
package norlevex

internal suspend fun NorleVexModule.syncDependencies(): SyncDependencies {
    val storage = healthDataStoreHolder.value as HealthDataStorage
    val authData = authSource.getOrCompute() as AuthData
    val remoteLogger = remoteLoggerSource.getOrCompute() as RemoteLogger

    return SyncDependencies(storage, authData, remoteLogger)
}
