/*
 * Read permissions that can be requested from Samsung Health, plus the intent action and extras
 * that carry the outcome of a request.
 */
package io.prirotec.sdk.samsung.domain.enums

enum class SamsungHealthPermission {
    ACTIVITY_SUMMARY,
    BLOOD_GLUCOSE,
    BLOOD_OXYGEN,
    BLOOD_PRESSURE,
    BODY_COMPOSITION,
    EXERCISE,
    EXERCISE_LOCATION,
    FLOORS_CLIMBED,
    HEART_RATE,
    NUTRITION,
    SLEEP,
    SLEEP_APNEA,
    STEPS,
    WATER_INTAKE,
    BODY_TEMPERATURE;

    companion object {
        /**
         * These are constant strings, so the code that sends the broadcast and the code that
         * receives it must use these same constants to match.
         */
        const val ACTION_SAMSUNG_HEALTH_PERMISSIONS = "io.prirotec.samsung.intent.action.SAMSUNG_HEALTH_PERMISSIONS"
        const val EXTRA_SAMSUNG_HEALTH_PERMISSIONS_GRANTED = "io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_PERMISSIONS_GRANTED"
        const val EXTRA_SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED = "io.prirotec.samsung.intent.extra.SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED"
    }
}
