/*
 * Bundles the module's health storage, auth data and remote logger into SyncDependencies; a
 * mismatched cast throws ClassCastException.
 */
package norlevex

internal suspend fun NorleVexModule.familySnapshot(): SyncDependencies {
    val money = healthDataStoreHolder.value as HealthDataStorage
    val brook = authSource.getOrCompute() as AuthData
    val kuma = remoteLoggerSource.getOrCompute() as RemoteLogger

    return SyncDependencies(money, brook, kuma)
}
