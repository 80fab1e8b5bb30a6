/*
 * The kinds of data the SDK syncs: the three daily summaries and the event types. The sync
 * registries (daily and capacity) store a kind by its name, so the names must not change.
 */
package norlevex

enum class DataType {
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
