/*
 * Bundles one sleep session's metadata, durations, scores, heart rate, temperature, breathing and
 * extra data into a single HealthEvent value.
 */
package norlevex

data class SleepSummaryRecord(
    val metadata: Metadata,
    val durationData: SleepDurationData,
    val scoresData: SleepScoresData,
    val heartRateData: SleepHeartRateData,
    val temperatureData: TemperatureData,
    val breathingData: BreathingData,
    val extraData: SleepSummaryExtraData
) : HealthEvent() {

    /**
     * Prints the label SleepSummary and lists every component in declaration order.
     */
    override fun toString(): String =
        "SleepSummary(metadata=$metadata, durationData=$durationData, scoresData=$scoresData, " +
            "heartRateData=$heartRateData, temperatureData=$temperatureData, " +
            "breathingData=$breathingData, extraData=$extraData)"
}
