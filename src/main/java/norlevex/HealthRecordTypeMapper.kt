/*
 * Translates each sync data type into the health event type used to label its records.
 */
package norlevex

object HealthRecordTypeMapper {
    /**
     * The when is an expression with no else branch, so it covers every DataType; adding a
     * DataType entry stops compilation until it is mapped here.
     */
    fun toRecordType(healthDataType: DataType): HealthEventType {
        return when (healthDataType) {
            // Sleep, Physical and Body map to summary types; all other data types map to per-event
            // types.
            DataType.SLEEP_SUMMARY -> HealthEventType.SLEEP_SUMMARY
            DataType.PHYSICAL_SUMMARY -> HealthEventType.PHYSICAL_SUMMARY
            DataType.BODY_SUMMARY -> HealthEventType.BODY_SUMMARY
            DataType.ACTIVITY_EVENT -> HealthEventType.ACTIVITY_EVENT
            DataType.BLOOD_GLUCOSE_EVENT -> HealthEventType.BLOOD_GLUCOSE_EVENT
            DataType.BLOOD_PRESSURE_EVENT -> HealthEventType.BLOOD_PRESSURE_EVENT
            DataType.BODY_METRICS_EVENT -> HealthEventType.BODY_METRICS_EVENT
            // The BODY and PHYSICAL variants of heart rate and oxygenation map to the body and
            // physical event types respectively.
            DataType.HEART_RATE_BODY_EVENT -> HealthEventType.HEART_RATE_BODY_EVENT
            DataType.HEART_RATE_PHYSICAL_EVENT -> HealthEventType.HEART_RATE_PHYSICAL_EVENT
            DataType.HYDRATION_EVENT -> HealthEventType.HYDRATION_EVENT
            DataType.OXYGENATION_BODY_EVENT -> HealthEventType.OXYGENATION_BODY_EVENT
            DataType.OXYGENATION_PHYSICAL_EVENT -> HealthEventType.OXYGENATION_PHYSICAL_EVENT
            DataType.NUTRITION_EVENT -> HealthEventType.NUTRITION_EVENT
            DataType.TEMPERATURE_EVENT -> HealthEventType.TEMPERATURE_EVENT
            DataType.STEPS_EVENT -> HealthEventType.STEPS_EVENT
            DataType.CALORIES_EVENT -> HealthEventType.CALORIES_EVENT
        }
    }
}
