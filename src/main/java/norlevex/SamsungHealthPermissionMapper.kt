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
 * example, STEPS gives Permission.of(DataTypes.STEPS, AccessType.READ), and SLEEP_APNEA
 * gives the SLEEP_APNEA type rather than SLEEP.
 */
internal fun SamsungHealthPermission.toPermission(): Permission {
    val permission = this
    if (permission == SamsungHealthPermission.ACTIVITY_SUMMARY) {
        return Permission.of(DataTypes.ACTIVITY_SUMMARY, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BLOOD_GLUCOSE) {
        return Permission.of(DataTypes.BLOOD_GLUCOSE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BLOOD_OXYGEN) {
        return Permission.of(DataTypes.BLOOD_OXYGEN, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BLOOD_PRESSURE) {
        return Permission.of(DataTypes.BLOOD_PRESSURE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BODY_COMPOSITION) {
        return Permission.of(DataTypes.BODY_COMPOSITION, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.EXERCISE) {
        return Permission.of(DataTypes.EXERCISE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.EXERCISE_LOCATION) {
        return Permission.of(DataTypes.EXERCISE_LOCATION, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.FLOORS_CLIMBED) {
        return Permission.of(DataTypes.FLOORS_CLIMBED, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.HEART_RATE) {
        return Permission.of(DataTypes.HEART_RATE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.NUTRITION) {
        return Permission.of(DataTypes.NUTRITION, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.SLEEP) {
        return Permission.of(DataTypes.SLEEP, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.SLEEP_APNEA) {
        return Permission.of(DataTypes.SLEEP_APNEA, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.STEPS) {
        return Permission.of(DataTypes.STEPS, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.WATER_INTAKE) {
        return Permission.of(DataTypes.WATER_INTAKE, AccessType.READ)
    }
    if (permission == SamsungHealthPermission.BODY_TEMPERATURE) {
        return Permission.of(DataTypes.BODY_TEMPERATURE, AccessType.READ)
    }
    // Reached only when the receiver matches none of the fifteen listed constants. In that case
    // the function throws NoWhenBranchMatchedException instead of returning a default permission.
    throw NoWhenBranchMatchedException()
}
