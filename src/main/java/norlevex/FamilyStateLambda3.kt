/*
 * Builds a CaloriesBurnedSync from three module fields, casting each one; a mismatched type throws
 * ClassCastException.
 */
package norlevex

suspend fun NorleVexModule.familyState(): CaloriesBurnedSync {
    val store = healthDataStore.value as SamsungHealthDataSource
    val reader = family.load() as DataReader
    val builder = stepsListener.load() as StepsListener
    return CaloriesBurnedSync(store, reader, builder)
}
