/*
 * Converts meal nutrition records between the SDK's SHNutritionInsertionEvent and a Samsung Health
 * HealthDataPoint, in both directions, field by field. Writing fills a HealthDataPoint builder
 * with start and end times and their offsets, the meal type, the title and every nutrient amount;
 * reading pulls the same fields back with getValue. The two functions mirror each other, so a
 * field added to one must also be added to the other or it will not survive a round trip.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.HealthDataPoint
import com.samsung.android.sdk.health.data.request.DataType.NutritionType
import io.prirotec.sdk.samsung.domain.enums.SHNutritionInsertionEventType
import io.prirotec.sdk.samsung.domain.model.SHNutritionInsertionEvent
import java.time.ZonedDateTime

/**
 * Returns the builder rather than a built point, so the caller can still add to it before
 * building. Nutrient values, including null ones, are passed through unchanged with no unit
 * conversion.
 */
fun SHNutritionInsertionEvent.toHealthDataPointBuilder(): HealthDataPoint.Builder =
    HealthDataPoint.builder()
        .setStartTime(startDateTime.toInstant(), startDateTime.offset)
        .setEndTime(endDateTime.toInstant(), endDateTime.offset)
        .addFieldData(
            NutritionType.MEAL_TYPE,
            when (type) {
                // This when has no else branch, so it must name every
                // SHNutritionInsertionEventType constant; a new constant will not compile until it
                // is mapped here and in toNutritionEvent.
                SHNutritionInsertionEventType.BREAKFAST -> NutritionType.MealType.BREAKFAST
                SHNutritionInsertionEventType.LUNCH -> NutritionType.MealType.LUNCH
                SHNutritionInsertionEventType.DINNER -> NutritionType.MealType.DINNER
                SHNutritionInsertionEventType.MORNING_SNACK -> NutritionType.MealType.MORNING_SNACK
                SHNutritionInsertionEventType.AFTERNOON_SNACK -> NutritionType.MealType.AFTERNOON_SNACK
                SHNutritionInsertionEventType.EVENING_SNACK -> NutritionType.MealType.EVENING_SNACK
            },
        )
        .addFieldData(NutritionType.TITLE, name)
        .addFieldData(NutritionType.CALCIUM, calciumMilligrams)
        .addFieldData(NutritionType.CALORIES, caloriesKcal)
        .addFieldData(NutritionType.CARBOHYDRATE, carbohydrateGrams)
        .addFieldData(NutritionType.CHOLESTEROL, cholesterolMilligrams)
        .addFieldData(NutritionType.DIETARY_FIBER, dietaryFiberGrams)
        .addFieldData(NutritionType.IRON, ironMilligrams)
        .addFieldData(NutritionType.MONOSATURATED_FAT, monounsaturatedFatGrams)
        .addFieldData(NutritionType.POLYSATURATED_FAT, polyunsaturatedFatGrams)
        .addFieldData(NutritionType.POTASSIUM, potassiumMilligrams)
        .addFieldData(NutritionType.PROTEIN, proteinGrams)
        .addFieldData(NutritionType.SATURATED_FAT, saturatedFatGrams)
        .addFieldData(NutritionType.SODIUM, sodiumMilligrams)
        .addFieldData(NutritionType.SUGAR, sugarGrams)
        .addFieldData(NutritionType.TOTAL_FAT, totalFatGrams)
        .addFieldData(NutritionType.TRANS_FAT, transFatGrams)
        .addFieldData(NutritionType.VITAMIN_A, vitaminAMicrograms)
        .addFieldData(NutritionType.VITAMIN_C, vitaminCMilligrams)

/**
 * Returns null instead of an event when the point has no meal type, has a meal type outside the
 * six handled here, or has no zone offset; a missing title or missing nutrients never cause null.
 */
fun HealthDataPoint.toNutritionEvent(): SHNutritionInsertionEvent? {
    val mealType =
        getValue(NutritionType.MEAL_TYPE)?.let { mealType ->
            when (mealType) {
                NutritionType.MealType.BREAKFAST -> SHNutritionInsertionEventType.BREAKFAST
                NutritionType.MealType.LUNCH -> SHNutritionInsertionEventType.LUNCH
                NutritionType.MealType.DINNER -> SHNutritionInsertionEventType.DINNER
                NutritionType.MealType.MORNING_SNACK -> SHNutritionInsertionEventType.MORNING_SNACK
                NutritionType.MealType.AFTERNOON_SNACK -> SHNutritionInsertionEventType.AFTERNOON_SNACK
                NutritionType.MealType.EVENING_SNACK -> SHNutritionInsertionEventType.EVENING_SNACK
                else -> null
            }
        } ?: return null

    // Start and end are both rebuilt with this one offset; the instants are kept. For example, a
    // start of 12:00Z with offset +02:00 comes back as 14:00+02:00.
    val offset = zoneOffset ?: return null
    val startDateTime = ZonedDateTime.ofInstant(startTime, offset)
    // A point with no end time becomes a zero-length event that ends at its start.
    val endDateTime = ZonedDateTime.ofInstant(endTime ?: startTime, offset)

    return SHNutritionInsertionEvent(
        startDateTime = startDateTime,
        endDateTime = endDateTime,
        name = getValue(NutritionType.TITLE) ?: "",
        type = mealType,
        calciumMilligrams = getValue(NutritionType.CALCIUM),
        caloriesKcal = getValue(NutritionType.CALORIES),
        carbohydrateGrams = getValue(NutritionType.CARBOHYDRATE),
        cholesterolMilligrams = getValue(NutritionType.CHOLESTEROL),
        dietaryFiberGrams = getValue(NutritionType.DIETARY_FIBER),
        ironMilligrams = getValue(NutritionType.IRON),
        monounsaturatedFatGrams = getValue(NutritionType.MONOSATURATED_FAT),
        polyunsaturatedFatGrams = getValue(NutritionType.POLYSATURATED_FAT),
        potassiumMilligrams = getValue(NutritionType.POTASSIUM),
        proteinGrams = getValue(NutritionType.PROTEIN),
        saturatedFatGrams = getValue(NutritionType.SATURATED_FAT),
        sodiumMilligrams = getValue(NutritionType.SODIUM),
        sugarGrams = getValue(NutritionType.SUGAR),
        totalFatGrams = getValue(NutritionType.TOTAL_FAT),
        transFatGrams = getValue(NutritionType.TRANS_FAT),
        vitaminAMicrograms = getValue(NutritionType.VITAMIN_A),
        vitaminCMilligrams = getValue(NutritionType.VITAMIN_C),
    )
}
