/*
 * Builds a CaloriesBurnedSync from three module fields: storage, authorization manager and remote
 * logger.
 */
package norlevex

internal suspend fun NorleVexModule.caloriesBurnedSync(): CaloriesBurnedSync {
    val store = healthDataStoreHolder.value
    val reader = authorizationValue.getOrCompute()
    val builder = remoteLoggerValue.getOrCompute()
    return CaloriesBurnedSync(store, reader, builder)
}
