/*
 * Maps each SamsungHealthPermission value to a Samsung Health data SDK Permission for the matching
 * data type, always with read access. Each check returns as soon as it matches, and the enum
 * values are distinct, so the order of the checks does not change the outcome.
 */
package norlevex

import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes

import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission

/**
 * The result comes from Permission.of with one DataTypes constant and AccessType.READ. For
 * example, STEPS_READ gives Permission.of(DataTypes.STEPS, AccessType.READ), and SLEEP_APNEA_READ
 * gives the SLEEP_APNEA type rather than SLEEP.
 */
internal fun SamsungHealthPermission.toPermission(): Permission {
    val permission = this
    if (permission == SamsungHealthPermission.ACTIVITY_SUMMARY_READ) {
        return Permission.of(DataTypes.ACTIVITY_SUMMARY, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BLOOD_GLUCOSE_READ) {
        return Permission.of(DataTypes.BLOOD_GLUCOSE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BLOOD_OXYGEN_READ) {
        return Permission.of(DataTypes.BLOOD_OXYGEN, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BLOOD_PRESSURE_READ) {
        return Permission.of(DataTypes.BLOOD_PRESSURE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BODY_COMPOSITION_READ) {
        return Permission.of(DataTypes.BODY_COMPOSITION, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.EXERCISE_READ) {
        return Permission.of(DataTypes.EXERCISE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.EXERCISE_LOCATION_READ) {
        return Permission.of(DataTypes.EXERCISE_LOCATION, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.FLOORS_CLIMBED_READ) {
        return Permission.of(DataTypes.FLOORS_CLIMBED, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.HEART_RATE_READ) {
        return Permission.of(DataTypes.HEART_RATE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.NUTRITION_READ) {
        return Permission.of(DataTypes.NUTRITION, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.SLEEP_READ) {
        return Permission.of(DataTypes.SLEEP, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.SLEEP_APNEA_READ) {
        return Permission.of(DataTypes.SLEEP_APNEA, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.STEPS_READ) {
        return Permission.of(DataTypes.STEPS, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.WATER_INTAKE_READ) {
        return Permission.of(DataTypes.WATER_INTAKE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BODY_TEMPERATURE_READ) {
        return Permission.of(DataTypes.BODY_TEMPERATURE, AccessType.READ)
    }
    // Reached only when the receiver matches none of the fifteen listed constants. In that case
    // the function throws NoWhenBranchMatchedException instead of returning a default permission.
    throw NoWhenBranchMatchedException()
}
