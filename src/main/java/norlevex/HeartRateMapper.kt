/*
 * Turns Samsung Health data points into device descriptions and heart-rate entries.
 * collectDeviceRecords filters points by session interval, looks up each point's device and labels
 * its type. toHeartRates flattens each point's series, falling back to the scalar rate.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.data.entries.HeartRate
import com.samsung.android.sdk.health.data.device.AccessoryType
import com.samsung.android.sdk.health.data.device.DeviceGroup
import com.samsung.android.sdk.health.data.request.DataType

/**
 * An empty interval list keeps every point, because none() is then true. Lookups run per point
 * before deduplication, so three points from one device make three getDevice calls.
 */
suspend fun collectDeviceRecords(
    dataPoints: List<HealthDataPoint>,
    storage: HealthDataStorage,
    sessionIntervals: List<TimeInterval>
): List<HealthDevice> {
    // Points that fall inside any of the given intervals are left out.
    val dataSources = dataPoints
        .filter { point -> sessionIntervals.none { interval -> interval.contains(point.startTime) } }
        .mapNotNull { it.dataSource }

    val resolvedSources = dataSources.mapNotNull { source ->
        if (source.deviceId.isBlank()) {
            // A blank device id is skipped without any lookup.
            return@mapNotNull null
        }

        // Any exception from getDevice becomes null here, so one failed lookup skips only that
        // source.
        val device = runCatching { storage.healthDataStore.deviceManager.getDevice(source.deviceId) }
            .getOrNull()
            ?: return@mapNotNull null

        HealthDevice(
            manufacturer = device.manufacturer,
            model = device.model,
            category = when (device.deviceType) {
                // Accessory kinds are tested before device groups; the first equal constant picks
                // the label, and any other value becomes UNKNOWN.
                AccessoryType.BLOOD_GLUCOSE_METER -> "BLOOD_GLUCOSE_METER"
                AccessoryType.BLOOD_PRESSURE_MONITOR -> "BLOOD_PRESSURE_MONITOR"
                AccessoryType.HEART_RATE_MONITOR -> "HEART_RATE_MONITOR"
                AccessoryType.WEIGHT_SCALE -> "WEIGHT_SCALE"
                AccessoryType.BIKE_SPEED_SENSOR -> "BIKE_SPEED_SENSOR"
                AccessoryType.BIKE_CADENCE_SENSOR -> "BIKE_CADENCE_SENSOR"
                AccessoryType.BIKE_POWER_METER -> "BIKE_POWER_METER"
                AccessoryType.TREADMILL -> "TREADMILL"
                AccessoryType.ELLIPTICAL -> "ELLIPTICAL"
                AccessoryType.STEP_CLIMBER -> "STEP_CLIMBER"
                AccessoryType.STAIR_CLIMBER -> "STAIR_CLIMBER"
                AccessoryType.INDOOR_BIKE -> "INDOOR_BIKE"
                AccessoryType.THERMOMETER -> "THERMOMETER"
                DeviceGroup.MOBILE -> "MOBILE"
                DeviceGroup.WATCH -> "WATCH"
                DeviceGroup.RING -> "RING"
                DeviceGroup.BAND -> "BAND"
                DeviceGroup.ACCESSORY -> "ACCESSORY"
                else -> "UNKNOWN"
            }
        )
    }

    // Keeps the first of each set of entries equal by HealthDevice's equals.
    return resolvedSources.distinct()
}

internal fun List<HealthDataPoint>.toHeartRates() = flatMapTo(ArrayList<HeartRate>()) { dataPoint ->
    dataPoint.getValue(DataType.HeartRateType.SERIES_DATA).orEmpty().ifEmpty {
        // A missing scalar rate reads as 0f, which the check below rejects.
        val singleRate = dataPoint.getValue(DataType.HeartRateType.HEART_RATE) ?: 0f
        if (singleRate > 0) {
            // Example: no series and a rate of 72 give one entry with 72 in all three rate
            // arguments.
            listOf(
                HeartRate.of(
                    singleRate,
                    singleRate,
                    singleRate,
                    dataPoint.startTime,
                    dataPoint.endTime ?: dataPoint.startTime
                )
            )
        } else emptyList()
    }
}
