/*
 * Stand-in for the Samsung Health Data SDK's requests and filters: read, insert and aggregate
 * requests with their builders, local time/date filters, the client data id filter and ordering.
 * The store applies them to the points it holds.
 */
package com.samsung.android.sdk.health.data.request

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

enum class Ordering { ASC, DESC }

// A point's local start time: in its own offset, or the device's zone when it has none.
private fun HealthDataPoint.localStart(): LocalDateTime =
    LocalDateTime.ofInstant(startTime, zoneOffset ?: ZoneId.systemDefault())

private fun <C : Comparable<C>> C.within(start: C, end: C, includeStart: Boolean, includeEnd: Boolean) =
    (if (includeStart) this >= start else this > start) && (if (includeEnd) this <= end else this < end)

class LocalTimeFilter private constructor(
    private val start: LocalDateTime,
    private val end: LocalDateTime,
    private val includeStart: Boolean,
    private val includeEnd: Boolean,
) {
    internal fun contains(point: HealthDataPoint) = point.localStart().within(start, end, includeStart, includeEnd)

    companion object {
        fun of(start: LocalDateTime, end: LocalDateTime, includeStart: Boolean, includeEnd: Boolean) =
            LocalTimeFilter(start, end, includeStart, includeEnd)
    }
}

class LocalDateFilter private constructor(
    private val start: LocalDate,
    private val end: LocalDate,
    private val includeStart: Boolean,
    private val includeEnd: Boolean,
) {
    internal fun contains(point: HealthDataPoint) =
        point.localStart().toLocalDate().within(start, end, includeStart, includeEnd)

    companion object {
        fun of(start: LocalDate, end: LocalDate, includeStart: Boolean, includeEnd: Boolean) =
            LocalDateFilter(start, end, includeStart, includeEnd)
    }
}

class IdFilter private constructor(internal val clientDataId: String) {
    companion object {
        fun fromClientDataId(clientDataId: String) = IdFilter(clientDataId)
    }
}

class ReadDataRequest<T> private constructor(
    internal val dataType: DataType,
    internal val pageSize: Int,
    internal val timeFilter: LocalTimeFilter?,
    internal val idFilter: IdFilter?,
    internal val ordering: Ordering,
) {
    class Builder<T> internal constructor(private val dataType: DataType) {
        private var pageSize = Int.MAX_VALUE
        private var timeFilter: LocalTimeFilter? = null
        private var idFilter: IdFilter? = null
        private var ordering = Ordering.ASC

        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }
        fun setLocalTimeFilter(filter: LocalTimeFilter) = apply { timeFilter = filter }
        fun setIdFilter(filter: IdFilter) = apply { idFilter = filter }
        fun setOrdering(ordering: Ordering) = apply { this.ordering = ordering }
        fun build() = ReadDataRequest<T>(dataType, pageSize, timeFilter, idFilter, ordering)
    }
}

class InsertDataRequest<T> private constructor(internal val dataType: DataType, internal val data: List<T>) {
    class Builder<T> internal constructor(private val dataType: DataType) {
        private val data = mutableListOf<T>()

        fun addData(point: T) = apply { data += point }
        fun build() = InsertDataRequest(dataType, data.toList())
    }
}

class AggregateRequest<out T> private constructor(
    internal val operation: AggregateOperation<out T>,
    internal val timeFilter: LocalTimeFilter?,
    internal val dateFilter: LocalDateFilter?,
) {
    abstract class Builder<T> internal constructor(private val operation: AggregateOperation<T>) {
        internal var timeFilter: LocalTimeFilter? = null
        internal var dateFilter: LocalDateFilter? = null

        // A single aggregate over the filter's span has no order to apply.
        fun setOrdering(ordering: Ordering) = this
        fun build() = AggregateRequest(operation, timeFilter, dateFilter)
    }

    class LocalDateBuilder<T> internal constructor(operation: AggregateOperation<T>) : Builder<T>(operation) {
        fun setLocalDateFilter(filter: LocalDateFilter) = apply { dateFilter = filter }
    }

    class LocalTimeBuilder<T> internal constructor(operation: AggregateOperation<T>) : Builder<T>(operation) {
        fun setLocalTimeFilter(filter: LocalTimeFilter) = apply { timeFilter = filter }
    }

    class DualTimeBuilder<T> internal constructor(operation: AggregateOperation<T>) : Builder<T>(operation) {
        fun setLocalTimeFilter(filter: LocalTimeFilter) = apply { timeFilter = filter }
    }
}
