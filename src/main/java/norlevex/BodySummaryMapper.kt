/*
 * Flattens a body snapshot that is grouped by metric family into the SDK's flat SHBodySummary.
 * Each group's fields are passed positionally, in the order of that constructor's parameters. The
 * metadata group comes first, and the body metrics, glucose, pressure, hydration, heart rate,
 * mood, nutrition, oxygenation, temperature and menstruation groups follow.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.SHBodySummary

/**
 * Every value is copied straight from one snapshot field with no conversion. Units named in the
 * properties, such as Cm, Kg, MgPerDl and Ml, therefore carry through unchanged.
 */
fun BodySnapshot.toBodySummary(): SHBodySummary {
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
        bloodPressureData.measurement,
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
        moodData.minimumScale,
        moodData.avgScale,
        moodData.maximumScale,
        moodData.granularData,
        moodData.deltaScale,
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
