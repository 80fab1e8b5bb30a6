/*
 * Stand-in for the Samsung Health Data SDK's data point and response types: a point keeps its
 * times, zone offset, source device, client data id and the field values set on its builder.
 */
package com.samsung.android.sdk.health.data.data

import com.samsung.android.sdk.health.data.request.Field
import java.time.Instant
import java.time.ZoneOffset

class HealthDataPoint private constructor(
    val startTime: Instant,
    val endTime: Instant?,
    val zoneOffset: ZoneOffset?,
    val dataSource: DataSource?,
    internal val clientDataId: String?,
    private val values: Map<Field<*>, Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(field: Field<T>): T? = values[field] as T?

    class Builder internal constructor() {
        private var startTime: Instant? = null
        private var endTime: Instant? = null
        private var zoneOffset: ZoneOffset? = null
        private var deviceId: String? = null
        private var clientDataId: String? = null
        private val values = mutableMapOf<Field<*>, Any?>()

        fun setStartTime(startTime: Instant, zoneOffset: ZoneOffset) = apply {
            this.startTime = startTime
            this.zoneOffset = zoneOffset
        }

        // The point keeps one offset, the start's.
        fun setEndTime(endTime: Instant, zoneOffset: ZoneOffset) = apply { this.endTime = endTime }

        fun <T> addFieldData(field: Field<T>, value: T?) = apply { values[field] = value }

        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }

        fun setClientDataId(clientDataId: String) = apply { this.clientDataId = clientDataId }

        fun build() = HealthDataPoint(
            checkNotNull(startTime) { "start time not set" },
            endTime,
            zoneOffset,
            deviceId?.let(::DataSource),
            clientDataId,
            values.toMap(),
        )
    }

    companion object {
        fun builder() = Builder()
    }
}

class DataSource(val deviceId: String)

class AggregatedData<T>(val value: T?)

class DataResponse<T>(val dataList: List<T>)
