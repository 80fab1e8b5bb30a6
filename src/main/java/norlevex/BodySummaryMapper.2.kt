/*
 * Converts one BodySummary into the server-side BodySummarySvModel, tagging it with the caller's
 * user ID and backfill flag. Each timed list is mapped entry by entry, and each entry's dateTime
 * is turned into a zoned value and formatted by ZonedTimeFormatter. Single aggregate objects, such
 * as average blood pressure or temperature extremes, become one-item lists. Plain scalar values
 * pass through unchanged into one long positional constructor call.
 */
package norlevex

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MenstruationFlowGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MoodGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.summary.BodySummarySvModel

/**
 * userID and isBackfilled do not come from the summary. They are passed unchanged as the first and
 * fourth constructor arguments, around the summary's own timestamp and source.
 */
fun BodySummary.toBodySummarySvModel(
    userID: String,
    isBackfilled: Boolean,
): BodySummarySvModel {

    // The summary-level timestamp is formatted directly from metadata. Granular entries instead
    // call toZonedDateTime on their own dateTime before formatting, so each reading keeps its own
    // time.
    val dateTime = ZonedTimeFormatter.formatDateTime(metadata.dateTime)
    val sourceOfData = metadata.sourceOfData

    // Blood Glucose
    val bloodGlucoseGranular = bloodGlucoseData.bloodGlucoseGranularData?.map {
        // Two cases both yield null here. A null source list stays null through the safe call, and
        // an empty list is dropped by takeIf. For example, a day with zero glucose readings sends
        // null instead of [], and every granular list below follows the same rule.
        BloodGlucoseGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.bloodGlucoseMgPerDl
        )
    }?.takeIf { it.isNotEmpty() }

    // Blood Pressure
    val bloodPressure = bloodPressureData.bloodPressureAvg?.let { avg ->
        listOf(
            BloodPressureObjectSvModel(
                avg.systolicMmHg,
                avg.diastolicMmHg
            )
        )
    }
    // The average above is wrapped in a one-item list only when present. Because that list can
    // never be empty, it needs no takeIf. The granular list can be empty, so it does.
    val bloodPressureGranular = bloodPressureData.bloodPressureGranularData?.map {
        BloodPressureGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.systolicMmHg,
            it.diastolicMmHg
        )
    }?.takeIf { it.isNotEmpty() }

    // Hydration
    val hydrationGranular = hydrationData.hydrationAmountGranularData?.map {
        HydrationAmountGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.intervalDurationSeconds,
            it.hydrationAmountMl
        )
    }?.takeIf { it.isNotEmpty() }
    // The level list is mapped separately from the amount list, so one can be null while the other
    // has data.
    val hydrationLevelGranular = hydrationData.hydrationLevelGranularData?.map {
        HydrationLevelGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.intervalDurationSeconds,
            it.hydrationLevelPercentage
        )
    }?.takeIf { it.isNotEmpty() }

    // Heart Rate
    val heartRateGranular = heartRateData.hrGranularData?.map {
        // Building each heart rate, HRV and saturation entry is handed to GranularDataMapper. The
        // null and empty-to-null handling still happens here.
        GranularDataMapper.toHrSvModel(it)
    }?.takeIf { it.isNotEmpty() }
    val hrvRMSSDGranular = heartRateData.hrvRmssdGranularData?.map {
        GranularDataMapper.toHrvRmssdSvModel(it)
    }?.takeIf { it.isNotEmpty() }
    val hrvSDNNGranular = heartRateData.hrvSdnnGranularData?.map {
        GranularDataMapper.toHrvSdnnSvModel(it)
    }?.takeIf { it.isNotEmpty() }

    // Mood
    val moodGranular = moodData.granularData?.map {
        MoodGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.intervalDurationSeconds,
            it.moodScale
        )
    }?.takeIf { it.isNotEmpty() }

    // Oxygenation
    val oxygenSaturationGranular = oxygenationData.saturationGranularData?.map {
        GranularDataMapper.toSaturationSvModel(it)
    }?.takeIf { it.isNotEmpty() }
    val vo2Granular = oxygenationData.vo2GranularData?.map {
        Vo2GranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.vo2MlPerMinPerKg
        )
    }?.takeIf { it.isNotEmpty() }

    // Temperature
    val temperatureMinimum = temperatureData.temperatureMinimum?.let {
        // Each temperature aggregate (minimum, average, maximum and delta) is wrapped the same
        // way. It becomes a one-item list that keeps the Celsius value together with its
        // measurementType, or null when the summary lacks that aggregate.
        listOf(
            TemperatureObjectSvModel(
                it.temperatureCelsius,
                it.measurementType
            )
        )
    }
    val temperatureAvg = temperatureData.temperatureAvg?.let {
        listOf(
            TemperatureObjectSvModel(
                it.temperatureCelsius,
                it.measurementType
            )
        )
    }
    val temperatureMaximum = temperatureData.temperatureMaximum?.let {
        listOf(
            TemperatureObjectSvModel(
                it.temperatureCelsius,
                it.measurementType
            )
        )
    }
    // Granular temperatures carry measurementType on every entry, so readings of different types
    // can sit in one list.
    val temperatureGranular = temperatureData.temperatureGranularData?.map {
        TemperatureGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.temperatureCelsius,
            it.measurementType
        )
    }?.takeIf { it.isNotEmpty() }
    val temperatureDelta = temperatureData.temperatureDelta?.let {
        listOf(
            TemperatureObjectSvModel(
                it.temperatureCelsius,
                it.measurementType
            )
        )
    }

    // Menstruation
    val menstruationFlowGranular = menstruationData.menstruationFlowGranularData?.map {
        MenstruationFlowGranularDataSvModel(
            ZonedTimeFormatter.formatDateTime(it.dateTime.toZonedDateTime()),
            it.flowMl
        )
    }?.takeIf { it.isNotEmpty() }

    // The arguments are positional, so their order must match the BodySummarySvModel parameters
    // exactly. For example, hrvSDNNGranular comes before hrvRMSSDGranular here, even though they
    // are built in the reverse order above. The literal null arguments leave those slots empty. If
    // this constructor is reordered or extended, this call must be updated by hand.
    return BodySummarySvModel(
        userID,
        dateTime,
        sourceOfData,
        isBackfilled,
        bodyMetricsData.bodyMassIndex,
        bodyMetricsData.basalMetabolicRate,
        bodyMetricsData.bodyFat,
        bodyMetricsData.leanBodyMass,
        bodyMetricsData.height,
        bodyMetricsData.weight,
        bodyMetricsData.extraCellularWater,
        bodyMetricsData.bodyWaterMass,
        bodyMetricsData.nonFatMass,
        bloodGlucoseData.bloodGlucoseAvg,
        bloodGlucoseGranular,
        bloodPressure,
        bloodPressureGranular,
        hydrationData.hydrationAmount,
        hydrationGranular,
        hydrationLevelGranular,
        heartRateData.restingHeartRate,
        heartRateData.heartRateVariabilityAvg,
        heartRateData.heartRateVariabilityAvgCount,
        heartRateData.heartRateAvg,
        heartRateGranular,
        heartRateData.rhr,
        heartRateData.hrCount,
        hrvSDNNGranular,
        hrvRMSSDGranular,
        moodData.moodCategoryAvg,
        moodData.moodLabel,
        moodData.moodValenceAvg,
        moodGranular,
        moodData.moodCount,
        nutritionData.nutritionCount,
        nutritionData.carbohydratesAvg,
        nutritionData.proteinAvg,
        nutritionData.fatTotalAvg,
        nutritionData.fatMonounsaturatedAvg,
        nutritionData.fatPolyunsaturatedAvg,
        nutritionData.fatSaturatedAvg,
        nutritionData.fatTransAvg,
        nutritionData.cholesterolAvg,
        nutritionData.sodiumAvg,
        nutritionData.potassiumAvg,
        oxygenationData.oxygenSaturationAvg,
        oxygenSaturationGranular,
        oxygenationData.oxygenSaturationCount,
        vo2Granular,
        temperatureMinimum,
        temperatureAvg,
        temperatureMaximum,
        temperatureGranular,
        temperatureDelta,
        null,
        null,
        menstruationData.basalBodyTemperatureAvg,
        menstruationData.menstruationFlowAvg,
        menstruationData.menstruationCount,
        menstruationData.cervicalMucusQuality,
        menstruationData.cervicalDilation,
        menstruationData.cervicalMucusFeeling,
        null,
        menstruationFlowGranular
    )
}
