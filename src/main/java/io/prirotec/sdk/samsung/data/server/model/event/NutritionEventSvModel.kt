/*
 * Holds one nutrition event as sent to or read from the server, with @Json mapping each Kotlin
 * property to its snake_case JSON key. The four identity fields and the extra-data object are
 * required. Every intake amount is a nullable Double, so a nutrient that is not reported stays
 * null instead of becoming zero.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks in this package for NutritionEventSvModelJsonAdapter and
 * uses it to read and write this class.
 */
@JsonClass(
    generateAdapter = true
)
data class NutritionEventSvModel(
    @Json(name = "user_id")
    val userID: String,
    @Json(name = "datetime")
    val dateTime: String,
    @Json(name = "sources_of_data")
    val sourceOfData: String,
    @Json(name = "was_the_user_under_physical_activity")
    val wasTheUserUnderPhysicalActivity: Boolean,
    @Json(name = "food_intake_number")
    val foodIntakeNumber: Double?,
    @Json(name = "calories_intake_number")
    val caloriesIntakeNumber: Double?,
    @Json(name = "protein_intake_g_number")
    val proteinIntakeGNumber: Double?,
    @Json(name = "sugar_intake_g_number")
    val sugarIntakeGNumber: Double?,
    @Json(name = "fat_intake_g_number")
    val fatIntakeGNumber: Double?,
    @Json(name = "trans_fat_intake_g_number")
    val transFatIntakeGNumber: Double?,
    @Json(name = "carbohydrates_intake_g_number")
    val carbohydratesIntakeGNumber: Double?,
    @Json(name = "fiber_intake_g_number")
    val fiberIntakeGNumber: Double?,
    @Json(name = "alcohol_intake_g_number")
    val alcoholIntakeGNumber: Double?,
    @Json(name = "sodium_intake_mg_number")
    val sodiumIntakeMgNumber: Double?,
    @Json(name = "cholesterol_intake_mg_number")
    val cholesterolIntakeMgNumber: Double?,
    @Json(name = "non_structured_data")
    val extraData: NutritionEventExtraDataSvModel
)
