/*
 * Each invoke() suspends on one minimum heart-rate aggregate from the held data source.
 */
package norlevex

/**
 * Calls [SamsungHealthDataSource.aggregateMinHeartRate] without a date filter.
 */
internal class LocalDateFilterContinuation(val owner: SamsungHealthDataSource) {
    suspend operator fun invoke() = owner.aggregateMinHeartRate(null)
}
