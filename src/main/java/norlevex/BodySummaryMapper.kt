/*
 * Flattens a body snapshot that is grouped by metric family into the SDK's flat SHBodySummary.
 * Each group's fields are passed positionally, in the order of that constructor's parameters. The
 * metadata group comes first, and the body metrics, glucose, pressure, hydration, heart rate,
 * mood, nutrition, oxygenation, temperature and menstruation groups follow. toBodySummarySvModel
 * converts the same summary into the server-side BodySummarySvModel.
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
import io.prirotec.sdk.samsung.domain.model.SHBodySummary

/**
 * Every value is copied straight from one snapshot field with no conversion. Units named in the
 * properties, such as Cm, Kg, MgPerDl and Ml, therefore carry through unchanged.
 */
fun BodySummary.toBodySummary(): SHBodySummary {
    // The arguments are positional, so their order must match the SHBodySummary constructor
    // exactly. A moved or inserted argument shifts every later value into the wrong field wherever
    // the types happen to line up. Three slots get null instead of snapshot data: two sit between
    // the temperature delta and the cycle day, and one sits just before the menstruation flow
    // granular data.
    return SHBodySummary(
        metadata.dateTime,
        metadata.sourceOfData,
        metadata.wasTheUserUnderPhysicalActivity,
        bodyMetricsData.waistCircumferenceCm,
        bodyMetricsData.hipCircumferenceCm,
        bodyMetricsData.chestCircumferenceCm,
        bodyMetricsData.boneCompositionPercentage,
        bodyMetricsData.muscleCompositionPercentage,
        bodyMetricsData.waterCompositionPercentage,
        bodyMetricsData.weightKg,
        bodyMetricsData.heightCm,
        bodyMetricsData.bmi,
        bloodGlucoseData.bloodGlucoseAvgMgPerDl,
        bloodGlucoseData.bloodGlucoseGranularData,
        bloodPressureData.bloodPressureObject,
        bloodPressureData.granularData,
        hydrationData.waterTotalConsumptionMl,
        hydrationData.hydrationAmountGranularData,
        hydrationData.hydrationLevelGranularData,
        heartRateData.hrMaximumBpm,
        heartRateData.hrMinimumBpm,
        heartRateData.hrAvgBpm,
        heartRateData.hrRestingBpm,
        heartRateData.hrGranularData,
        heartRateData.hrvAvgRmssd,
        heartRateData.hrvAvgSdnn,
        heartRateData.hrvSdnnGranularData,
        heartRateData.hrvRmssdGranularData,
        moodData.moodMinimumScale,
        moodData.moodAvgScale,
        moodData.moodMaximumScale,
        moodData.moodGranularData,
        moodData.moodDeltaScale,
        nutritionData.foodIntake,
        nutritionData.caloriesIntakeKcal,
        nutritionData.proteinIntakeG,
        nutritionData.sugarIntakeG,
        nutritionData.fatIntakeG,
        nutritionData.transFatIntakeG,
        nutritionData.carbohydratesIntakeG,
        nutritionData.fiberIntakeG,
        nutritionData.alcoholIntakeG,
        nutritionData.sodiumIntakeMg,
        nutritionData.cholesterolIntakeMg,
        oxygenationData.saturationAvgPercentage,
        oxygenationData.saturationGranularData,
        oxygenationData.vo2MaxMlPerMinPerKg,
        oxygenationData.vo2GranularData,
        temperatureData.temperatureMinimum,
        temperatureData.temperatureAvg,
        temperatureData.temperatureMaximum,
        temperatureData.temperatureGranularData,
        temperatureData.temperatureDelta,
        null,
        null,
        menstruationData.cycleDay,
        menstruationData.cycleLengthDays,
        menstruationData.predictedCycleLengthDays,
        menstruationData.currentPhase,
        menstruationData.lengthOfCurrentPhaseDays,
        menstruationData.daysUntilNextPhase,
        null,
        menstruationData.menstruationFlowGranularData
    )
}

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
    val dateTime = metadata.dateTime.formatDateTime()
    val sourceOfData = metadata.sourceOfData

    // Blood Glucose
    val bloodGlucoseGranular = bloodGlucoseData.bloodGlucoseGranularData?.map {
        // Two cases both yield null here. A null source list stays null through the safe call, and
        // an empty list is dropped by takeIf. For example, a day with zero glucose readings sends
        // null instead of [], and every granular list below follows the same rule.
        BloodGlucoseGranularDataSvModel(
            it.dateTime.toZonedDateTime().formatDateTime(),
            it.bloodGlucoseMgPerDl
        )
    }?.takeIf { it.isNotEmpty() }

    // Blood Pressure
    val bloodPressure = bloodPressureData.bloodPressureObject?.let { avg ->
        listOf(
            BloodPressureObjectSvModel(
                avg.systolicMmHg,
                avg.diastolicMmHg
            )
        )
    }
    // The average above is wrapped in a one-item list only when present. Because that list can
    // never be empty, it needs no takeIf. The granular list can be empty, so it does.
    val bloodPressureGranular = bloodPressureData.granularData?.map {
        BloodPressureGranularDataSvModel(
            it.dateTime.toZonedDateTime().formatDateTime(),
            it.systolicMmHg,
            it.diastolicMmHg
        )
    }?.takeIf { it.isNotEmpty() }

    // Hydration
    val hydrationGranular = hydrationData.hydrationAmountGranularData?.map {
        HydrationAmountGranularDataSvModel(
            it.dateTime.toZonedDateTime().formatDateTime(),
            it.intervalDurationSeconds,
            it.hydrationAmountMl
        )
    }?.takeIf { it.isNotEmpty() }
    // The level list is mapped separately from the amount list, so one can be null while the other
    // has data.
    val hydrationLevelGranular = hydrationData.hydrationLevelGranularData?.map {
        HydrationLevelGranularDataSvModel(
            it.dateTime.toZonedDateTime().formatDateTime(),
            it.intervalDurationSeconds,
            it.hydrationLevelPercentage
        )
    }?.takeIf { it.isNotEmpty() }

    // Heart Rate
    val heartRateGranular = heartRateData.hrGranularData?.map {
        // Building each heart rate, HRV and saturation entry is handed to GranularDataMapper. The
        // null and empty-to-null handling still happens here.
        it.toHrSvModel()
    }?.takeIf { it.isNotEmpty() }
    val hrvRMSSDGranular = heartRateData.hrvRmssdGranularData?.map {
        it.toHrvRmssdSvModel()
    }?.takeIf { it.isNotEmpty() }
    val hrvSDNNGranular = heartRateData.hrvSdnnGranularData?.map {
        it.toHrvSdnnSvModel()
    }?.takeIf { it.isNotEmpty() }

    // Mood
    val moodGranular = moodData.moodGranularData?.map {
        MoodGranularDataSvModel(
            it.dateTime.toZonedDateTime().formatDateTime(),
            it.intervalDurationSeconds,
            it.moodScale
        )
    }?.takeIf { it.isNotEmpty() }

    // Oxygenation
    val oxygenSaturationGranular = oxygenationData.saturationGranularData?.map {
        it.toSaturationSvModel()
    }?.takeIf { it.isNotEmpty() }
    val vo2Granular = oxygenationData.vo2GranularData?.map {
        Vo2GranularDataSvModel(
            it.dateTime.toZonedDateTime().formatDateTime(),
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
            it.dateTime.toZonedDateTime().formatDateTime(),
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
            it.dateTime.toZonedDateTime().formatDateTime(),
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
        bodyMetricsData.waistCircumferenceCm,
        bodyMetricsData.hipCircumferenceCm,
        bodyMetricsData.chestCircumferenceCm,
        bodyMetricsData.boneCompositionPercentage,
        bodyMetricsData.muscleCompositionPercentage,
        bodyMetricsData.waterCompositionPercentage,
        bodyMetricsData.weightKg,
        bodyMetricsData.heightCm,
        bodyMetricsData.bmi,
        bloodGlucoseData.bloodGlucoseAvgMgPerDl,
        bloodGlucoseGranular,
        bloodPressure,
        bloodPressureGranular,
        hydrationData.waterTotalConsumptionMl,
        hydrationGranular,
        hydrationLevelGranular,
        heartRateData.hrMaximumBpm,
        heartRateData.hrMinimumBpm,
        heartRateData.hrAvgBpm,
        heartRateData.hrRestingBpm,
        heartRateGranular,
        heartRateData.hrvAvgRmssd,
        heartRateData.hrvAvgSdnn,
        hrvSDNNGranular,
        hrvRMSSDGranular,
        moodData.moodMinimumScale,
        moodData.moodAvgScale,
        moodData.moodMaximumScale,
        moodGranular,
        moodData.moodDeltaScale,
        nutritionData.foodIntake,
        nutritionData.caloriesIntakeKcal,
        nutritionData.proteinIntakeG,
        nutritionData.sugarIntakeG,
        nutritionData.fatIntakeG,
        nutritionData.transFatIntakeG,
        nutritionData.carbohydratesIntakeG,
        nutritionData.fiberIntakeG,
        nutritionData.alcoholIntakeG,
        nutritionData.sodiumIntakeMg,
        nutritionData.cholesterolIntakeMg,
        oxygenationData.saturationAvgPercentage,
        oxygenSaturationGranular,
        oxygenationData.vo2MaxMlPerMinPerKg,
        vo2Granular,
        temperatureMinimum,
        temperatureAvg,
        temperatureMaximum,
        temperatureGranular,
        temperatureDelta,
        null,
        null,
        menstruationData.cycleDay,
        menstruationData.cycleLengthDays,
        menstruationData.predictedCycleLengthDays,
        menstruationData.currentPhase,
        menstruationData.lengthOfCurrentPhaseDays,
        menstruationData.daysUntilNextPhase,
        null,
        menstruationFlowGranular
    )
}
