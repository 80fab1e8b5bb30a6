package io.prirotec.sdk.samsung.domain.model

import androidx.annotation.FloatRange
import io.prirotec.sdk.samsung.domain.enums.SHNutritionInsertionEventType
import java.time.ZonedDateTime

/**
 * Represents a nutrition event to be inserted into Samsung Health.
 *
 * This event contains nutritional data such as macro and micronutrients.
 * Each nutrient field includes constraints specifying its unit and valid input range.
 * All nutritional values are optional except for basic metadata (time, name, type).
 *
 * @property startDateTime The time when the nutrition intake event started.
 * @property endDateTime The time when the nutrition intake event ended.
 * @property name The name associated with this nutrition event.
 * @property type The insertion type of the nutrition event.
 *
 * @property calciumMilligrams Calcium content in milligrams. Valid range: 0 to 129987.0.
 * @property caloriesKcal Calories in kilocalories. Valid range: 0 to 99999.0.
 * @property carbohydrateGrams Carbohydrate content in grams. Valid range: 0 to 9999.0.
 * @property cholesterolMilligrams Cholesterol content in milligrams. Valid range: 0 to 10000.0.
 * @property dietaryFiberGrams Dietary fiber content in grams. Valid range: 0 to 9999.0.
 * @property ironMilligrams Iron content in milligrams. Valid range: 0 to 1799.82.
 * @property monounsaturatedFatGrams Monounsaturated fat content in grams. Valid range: 0 to 9999.0.
 * @property polyunsaturatedFatGrams Polyunsaturated fat content in grams. Valid range: 0 to 9999.0.
 * @property potassiumMilligrams Potassium content in milligrams. Valid range: 0 to 10000.0.
 * @property proteinGrams Protein content in grams. Valid range: 0 to 9999.0.
 * @property saturatedFatGrams Saturated fat content in grams. Valid range: 0 to 9999.0.
 * @property sodiumMilligrams Sodium content in milligrams. Valid range: 0 to 100000.0.
 * @property sugarGrams Sugar content in grams. Valid range: 0 to 9999.0.
 * @property totalFatGrams Total fat content in grams. Valid range: 0 to 9999.0.
 * @property transFatGrams Trans fat content in grams. Valid range: 0 to 9999.0.
 * @property vitaminAMicrograms Vitamin A content in micrograms. Valid range: 0 to 89991.0.
 * @property vitaminCMilligrams Vitamin C content in milligrams. Valid range: 0 to 8999.0.
 */
data class SHNutritionInsertionEvent(
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val name: String,
    val type: SHNutritionInsertionEventType,

    @FloatRange(from = 0.0, to = 129987.0) val calciumMilligrams: Float? = null,
    @FloatRange(from = 0.0, to = 99999.0) val caloriesKcal: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val carbohydrateGrams: Float? = null,
    @FloatRange(from = 0.0, to = 10000.0) val cholesterolMilligrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val dietaryFiberGrams: Float? = null,
    @FloatRange(from = 0.0, to = 1799.82) val ironMilligrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val monounsaturatedFatGrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val polyunsaturatedFatGrams: Float? = null,
    @FloatRange(from = 0.0, to = 10000.0) val potassiumMilligrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val proteinGrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val saturatedFatGrams: Float? = null,
    @FloatRange(from = 0.0, to = 100000.0) val sodiumMilligrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val sugarGrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val totalFatGrams: Float? = null,
    @FloatRange(from = 0.0, to = 9999.0) val transFatGrams: Float? = null,
    @FloatRange(from = 0.0, to = 89991.0) val vitaminAMicrograms: Float? = null,
    @FloatRange(from = 0.0, to = 8999.0) val vitaminCMilligrams: Float? = null
)
