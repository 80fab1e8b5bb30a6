/*
 * Reads blood pressure through the given data source, passing null as its argument.
 */
package norlevex

suspend fun readBloodPressureFrom(source: SamsungHealthDataSource) = source.readBloodPressure(null)
