/*
 * Defines fixed time spans for the Samsung Health sync code as java.time.Duration values, ranging
 * from 10 to 90 seconds. Each one is built once, when the object is first used, by converting a
 * kotlin.time Duration.
 */
package norlevex

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

/**
 * Centralized duration configuration for the Samsung Health SDK, exposed as [java.time.Duration] values.
 */
internal object SyncDurations {
    /**
     * Several entries hold the same 15-second value. Changing one of them does not affect the
     * others.
     */
    val authConnectTimeout: java.time.Duration = 15.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val authCallTimeout: java.time.Duration = 60.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val authReadTimeout: java.time.Duration = 15.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val authWriteTimeout: java.time.Duration = 15.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val timeoutDuration: java.time.Duration = 10.toDuration(DurationUnit.SECONDS).toJavaDuration()

    /**
     * This is 40 seconds, four times timeoutDuration, because it is set separately and not derived
     * from it.
     */
    val timeoutDurationDouble: java.time.Duration = 40.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val debounce: java.time.Duration = 10.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val retryThrottleInterval: java.time.Duration = 10.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val apiConnectTimeout: java.time.Duration = 15.toDuration(DurationUnit.SECONDS).toJavaDuration()

    /**
     * At 90 seconds, this is the longest span defined here.
     */
    val apiCallTimeout: java.time.Duration = 90.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val apiReadTimeout: java.time.Duration = 15.toDuration(DurationUnit.SECONDS).toJavaDuration()

    val apiWriteTimeout: java.time.Duration = 15.toDuration(DurationUnit.SECONDS).toJavaDuration()
}
