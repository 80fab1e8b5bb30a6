/*
 * Forwards a blood pressure summary request, with its data type and log category, to
 * BloodPressureSummarizer.
 */
package norlevex

class ReadSleepApneaContinuation(
    private val bloodPressureSummarizer: BloodPressureSummarizer
)
{
    suspend fun summarize(dataType: HealthDataType, category: HealthEventType): BloodPressureRead =
        bloodPressureSummarizer.summarize(dataType, category)
}
