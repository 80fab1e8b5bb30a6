/*
 * Stand-in for the Samsung Health Data SDK's error: carries the numeric code callers test
 * (2000 permission not granted, 2003 not allowed, 3000-3003 app not installed/outdated/disabled/not ready).
 */
package com.samsung.android.sdk.health.data.error

class HealthDataException(val errorCode: Int, message: String? = null) :
    Exception(message ?: "Samsung Health error $errorCode")
