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
            DataType.Sleep -> HealthEventType.SLEEP_SUMMARY
            DataType.Physical -> HealthEventType.PHYSICAL_SUMMARY
            DataType.Body -> HealthEventType.BODY_SUMMARY
            DataType.Activity -> HealthEventType.ACTIVITY_EVENT
            DataType.BloodGlucose -> HealthEventType.BLOOD_GLUCOSE_EVENT
            DataType.BloodPressure -> HealthEventType.BLOOD_PRESSURE_EVENT
            DataType.BodyMetrics -> HealthEventType.BODY_METRICS_EVENT
            // The B and P variants of heart rate and oxygenation map to the body and physical
            // event types respectively.
            DataType.HeartRateB -> HealthEventType.HEART_RATE_BODY_EVENT
            DataType.HeartRateP -> HealthEventType.HEART_RATE_PHYSICAL_EVENT
            DataType.Hydration -> HealthEventType.HYDRATION_EVENT
            DataType.OxygenationB -> HealthEventType.OXYGENATION_BODY_EVENT
            DataType.OxygenationP -> HealthEventType.OXYGENATION_PHYSICAL_EVENT
            DataType.Nutrition -> HealthEventType.NUTRITION_EVENT
            DataType.Temperature -> HealthEventType.TEMPERATURE_EVENT
            DataType.Steps -> HealthEventType.STEPS_EVENT
            DataType.Calories -> HealthEventType.CALORIES_EVENT
        }
    }
}
