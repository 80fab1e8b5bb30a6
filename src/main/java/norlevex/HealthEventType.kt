/*
 * The record types that remote logs and upload results are labelled with, one per summary and
 * per event kind (HealthRecordTypeMapper gives the one of each DataType).
 */
package norlevex

enum class HealthEventType {
    SLEEP_SUMMARY,
    PHYSICAL_SUMMARY,
    BODY_SUMMARY,
    ACTIVITY_EVENT,
    BLOOD_GLUCOSE_EVENT,
    BLOOD_PRESSURE_EVENT,
    BODY_METRICS_EVENT,
    HEART_RATE_BODY_EVENT,
    HEART_RATE_PHYSICAL_EVENT,
    HYDRATION_EVENT,
    OXYGENATION_BODY_EVENT,
    OXYGENATION_PHYSICAL_EVENT,
    NUTRITION_EVENT,
    TEMPERATURE_EVENT,
    STEPS_EVENT,
    CALORIES_EVENT,
}
