/*
 * Stand-in for the Samsung Health Data SDK's device types: the device kinds the code names and a
 * device manager that knows this phone and any device a host adds.
 */
package com.samsung.android.sdk.health.data.device

import android.os.Build
import java.util.UUID

enum class DeviceGroup { MOBILE, WATCH, RING, BAND, ACCESSORY }

enum class AccessoryType {
    BLOOD_GLUCOSE_METER, BLOOD_PRESSURE_MONITOR, HEART_RATE_MONITOR, WEIGHT_SCALE, BIKE_SPEED_SENSOR,
    BIKE_CADENCE_SENSOR, BIKE_POWER_METER, TREADMILL, ELLIPTICAL, STEP_CLIMBER, STAIR_CLIMBER, INDOOR_BIKE,
    THERMOMETER,
}

/** deviceType is a DeviceGroup, or an AccessoryType for accessories. */
class Device(val id: String, val manufacturer: String?, val model: String?, val deviceType: Any)

class DeviceManager internal constructor() {
    private val localDevice = Device(UUID.randomUUID().toString(), Build.MANUFACTURER, Build.MODEL, DeviceGroup.MOBILE)

    /** Host control: devices known by id; this phone is one of them. */
    val devices: MutableMap<String, Device> = mutableMapOf(localDevice.id to localDevice)

    suspend fun getLocalDevice(): Device = localDevice

    suspend fun getDevice(deviceId: String): Device? = devices[deviceId]
}
