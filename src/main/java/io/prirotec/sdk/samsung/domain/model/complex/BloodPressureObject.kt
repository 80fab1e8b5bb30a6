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
    companion object {
        // No readings average to 0/0, which is no reading at all.
        fun create(systolicMmHg: Double, diastolicMmHg: Double): BloodPressureObject? =
            if (systolicMmHg == 0.0 && diastolicMmHg == 0.0) null else BloodPressureObject(systolicMmHg, diastolicMmHg)
    }
}
