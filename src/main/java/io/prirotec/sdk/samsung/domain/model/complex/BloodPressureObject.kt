/*
 * Holds one blood pressure reading, systolic and diastolic values in mmHg, as a data class
 * compared by value with a private constructor.
 */
package io.prirotec.sdk.samsung.domain.model.complex

/**
 * Blood Pressure Model
 *
 * Represents one blood pressure reading:
 *  - 'systolicMmHg': Systolic pressure (mmHg)
 *  - 'diastolicMmHg' : Diastolic pressure (mmHg)
 */
data class BloodPressureObject private constructor(
    val systolicMmHg: Double,
    val diastolicMmHg: Double
) {
    companion object
}
