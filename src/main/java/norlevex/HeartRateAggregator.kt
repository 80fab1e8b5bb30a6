/*
 * Merges a list of heart rate records into one SHHeartRate summary. A single pass over the records
 * tracks extremes, keeps running sums and counts for averages, and concatenates list fields. Each
 * total is then converted, and any value that is zero or empty is passed on as null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHHeartRate
import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvRmssdGranularData
import io.prirotec.sdk.samsung.domain.model.granular.HrvSdnnGranularData

object HeartRateAggregator
{
    fun aggregateHeartRate(heartRateEvents: List<HeartRateEvent>): SHHeartRate {
        // Zero doubles as "not seen yet" for both maximum and minimum, so a real reading of zero
        // cannot be told apart from no data and ends up null.
        var heartRateMax = 0
        var heartRateMin = 0
        var heartRateAverageSum = 0
        var heartRateAverageCount = 0
        var heartRateRestingSum = 0
        var heartRateRestingCount = 0
        // Series samples from all records, appended in record order.
        var hrGranularData = listOf<HrGranularData>()
        var heartRateVariabilityRmssdMilliSum = 0.0
        var heartRateVariabilityRmssdMilliCount = 0
        var heartRateVariabilitySdnnMilliSum = 0.0
        var heartRateVariabilitySdnnMilliCount = 0
        var sdnnGranularData = listOf<HrvSdnnGranularData>()
        var rmssdGranularData = listOf<HrvRmssdGranularData>()

        heartRateEvents
            .forEach { event ->
                val heartRate = event.heartRateData

                heartRate.hrMaximumBpm?.toInt()?.let { if (it > heartRateMax) heartRateMax = it }

                if (heartRate.hrMinimumBpm != null) {
                    val minimal = heartRate.hrMinimumBpm.toInt()
                    // The first minimum replaces the zero start value, and later ones replace it
                    // only when smaller: minimums 62, 58, 60 give 58.
                    if (minimal < heartRateMin || heartRateMin == 0)
                        heartRateMin = minimal
                }

                heartRate.hrAvgBpm?.let {
                    // Decimal averages are truncated to Int before summing, so 71.9 contributes
                    // 71.
                    heartRateAverageSum += it.toInt()
                    heartRateAverageCount++
                }

                heartRate.hrRestingBpm?.let {
                    heartRateRestingSum += it.toInt()
                    heartRateRestingCount++
                }

                heartRate.hrGranularData?.let { samples ->
                    hrGranularData = hrGranularData.plus(samples)
                }

                heartRate.hrvAvgRmssd?.let {
                    heartRateVariabilityRmssdMilliSum += it
                    heartRateVariabilityRmssdMilliCount++
                }

                heartRate.hrvAvgSdnn?.let {
                    heartRateVariabilitySdnnMilliSum += it
                    heartRateVariabilitySdnnMilliCount++
                }

                heartRate.hrvSdnnGranularData?.let {
                    sdnnGranularData = sdnnGranularData.plus(it)
                }

                heartRate.hrvRmssdGranularData?.let {
                    rmssdGranularData = rmssdGranularData.plus(it)
                }
            }

        // A count of zero yields an average of zero
        val average = try {
            // Integer division truncates, so a sum of 145 over 2 records gives 72, not 72.5.
            heartRateAverageSum / heartRateAverageCount
        } catch (e: ArithmeticException) {
            0
        }
        val resting = try {
            heartRateRestingSum / heartRateRestingCount
        } catch (e: ArithmeticException) {
            0
        }

        // Arguments are positional, so their order must match the SHHeartRate constructor.
        return SHHeartRate(
            heartRateMax.takeIf { it != 0 },
            heartRateMin.takeIf { it != 0 },
            average.takeIf { it != 0 },
            resting.takeIf { it != 0 },
            hrGranularData.ifEmpty { null },
            ValueUtils.nonZeroOrNull(ValueUtils.divideSafely(heartRateVariabilityRmssdMilliSum, heartRateVariabilityRmssdMilliCount)),
            ValueUtils.nonZeroOrNull(ValueUtils.divideSafely(heartRateVariabilitySdnnMilliSum, heartRateVariabilitySdnnMilliCount)),
            sdnnGranularData.ifEmpty { null },
            rmssdGranularData.ifEmpty { null }
        )
    }
}
