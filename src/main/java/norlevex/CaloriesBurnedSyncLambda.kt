/*
 * Builds a CaloriesBurnedSync from three module fields: storage, authorization manager and remote
 * logger.
 */
package norlevex

internal suspend fun NorleVexModule.caloriesBurnedSync(): CaloriesBurnedSync {
    val store = healthDataStoreHolder.value
    val authorization = authorizationValue.getOrCompute()
    val remoteLogger = remoteLoggerValue.getOrCompute()
    return CaloriesBurnedSync(store, authorization, remoteLogger)
}
