/*
 * Holds eight optional nutrient amounts for a nutrition event, each tied by @Json to a snake_case
 * key whose suffix names its unit.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Makes Moshi look up NutritionEventExtraDataSvModelJsonAdapter by name instead of reflecting over
 * the fields.
 */
@JsonClass(generateAdapter = true)
public data class NutritionEventExtraDataSvModel(
        @Json(name = "calcium_milligrams") val calciumMilligrams: Double?,
        @Json(name = "iron_milligrams") val ironMilligrams: Double?,
        @Json(name = "monounsaturated_fat_grams") val monounsaturatedFatGrams: Double?,
        @Json(name = "polyunsaturated_fat_grams") val polyunsaturatedFatGrams: Double?,
        @Json(name = "potassium_milligrams") val potassiumMilligrams: Double?,
        @Json(name = "saturated_fat_grams") val saturatedFatGrams: Double?,
        @Json(name = "vitamin_a_micrograms") val vitaminAMicrograms: Double?,
        @Json(name = "vitamin_c_milligrams") val vitaminCMilligrams: Double?
)
