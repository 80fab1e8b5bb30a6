/*
 * Converts NutritionEventSvModel to and from a JSON object using Moshi's streaming reader and
 * writer. The constructor gets one delegate adapter per value type from the given Moshi, and
 * fromJson and toJson send every field through those shared delegates. Reading matches keys by
 * their position in a fixed options table and gathers values into locals. The model is built only
 * after the whole object is consumed, so the required-field checks run at the end. Writing emits
 * all sixteen keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NutritionEventSvModelJsonAdapter(
   moshi: Moshi
) : JsonAdapter<NutritionEventSvModel>() {
    /**
     * The position of each key here is the number selectName returns, and the when branches in
     * fromJson depend on it. For example, user_id is 0 and non_structured_data is 15, so adding or
     * reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime", "sources_of_data",
        "was_the_user_under_physical_activity", "food_intake_number", "calories_intake_number",
        "protein_intake_g_number", "sugar_intake_g_number", "fat_intake_g_number",
        "trans_fat_intake_g_number", "carbohydrates_intake_g_number", "fiber_intake_g_number",
        "alcohol_intake_g_number", "sodium_intake_mg_number", "cholesterol_intake_mg_number",
        "non_structured_data")

    /**
     * One String delegate serves user_id, datetime and sources_of_data. The last argument only
     * names the property in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "wasTheUserUnderPhysicalActivity")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "foodIntakeNumber")

    /**
     * The nested non_structured_data object is handled by whatever adapter Moshi holds for
     * NutritionEventExtraDataSvModel.
     */
    private val extraDataAdapter: JsonAdapter<NutritionEventExtraDataSvModel> =
        moshi.adapter(NutritionEventExtraDataSvModel::class.java, emptySet(), "extraData")

    /**
     * The capacity of 43 equals the length of the built text: 21 characters for the prefix and its
     * parenthesis, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("NutritionEventSvModel").append(')')
        }

    override
    /**
     * Every local starts as null, so after the loop a null means the key never appeared, and a
     * repeated key overwrites the earlier value. For a required field, an explicit JSON null fails
     * at once through unexpectedNull, while an absent key fails after endObject through
     * missingProperty.
     */
    fun fromJson(reader: JsonReader): NutritionEventSvModel {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var foodIntakeNumber: Double? = null
        var caloriesIntakeNumber: Double? = null
        var proteinIntakeGNumber: Double? = null
        var sugarIntakeGNumber: Double? = null
        var fatIntakeGNumber: Double? = null
        var transFatIntakeGNumber: Double? = null
        var carbohydratesIntakeGNumber: Double? = null
        var fiberIntakeGNumber: Double? = null
        var alcoholIntakeGNumber: Double? = null
        var sodiumIntakeMgNumber: Double? = null
        var cholesterolIntakeMgNumber: Double? = null
        var extraData: NutritionEventExtraDataSvModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options gives -1. Skipping both its name and its value
                    // keeps the reader on the next key, so unknown fields are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
                        "user_id", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
                        "datetime", reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sourceOfData", "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity",
                        reader)
                // The intake amounts have neither an unexpectedNull check here nor a
                // missingProperty check below, so an absent key leaves the property null.
                4 -> foodIntakeNumber = doubleAdapter.fromJson(reader)
                5 -> caloriesIntakeNumber = doubleAdapter.fromJson(reader)
                6 -> proteinIntakeGNumber = doubleAdapter.fromJson(reader)
                7 -> sugarIntakeGNumber = doubleAdapter.fromJson(reader)
                8 -> fatIntakeGNumber = doubleAdapter.fromJson(reader)
                9 -> transFatIntakeGNumber = doubleAdapter.fromJson(reader)
                10 -> carbohydratesIntakeGNumber = doubleAdapter.fromJson(reader)
                11 -> fiberIntakeGNumber = doubleAdapter.fromJson(reader)
                12 -> alcoholIntakeGNumber = doubleAdapter.fromJson(reader)
                13 -> sodiumIntakeMgNumber = doubleAdapter.fromJson(reader)
                14 -> cholesterolIntakeMgNumber = doubleAdapter.fromJson(reader)
                15 -> extraData = extraDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData",
                        "non_structured_data", reader)
            }
        }
        // The closing brace is consumed before validation, so the reader is past this object when
        // the model is returned.
        reader.endObject()
        // Worked case: the input
        // {"user_id":"u","datetime":"d","sources_of_data":"s","was_the_user_under_physical_activity":false}
        // leaves extraData null. Construction then throws missingProperty for extraData, even
        // though all four identity fields are present and every nutrient is simply null.
        return NutritionEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
                    reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader),
            foodIntakeNumber = foodIntakeNumber,
            caloriesIntakeNumber = caloriesIntakeNumber,
            proteinIntakeGNumber = proteinIntakeGNumber,
            sugarIntakeGNumber = sugarIntakeGNumber,
            fatIntakeGNumber = fatIntakeGNumber,
            transFatIntakeGNumber = transFatIntakeGNumber,
            carbohydratesIntakeGNumber = carbohydratesIntakeGNumber,
            fiberIntakeGNumber = fiberIntakeGNumber,
            alcoholIntakeGNumber = alcoholIntakeGNumber,
            sodiumIntakeMgNumber = sodiumIntakeMgNumber,
            cholesterolIntakeMgNumber = cholesterolIntakeMgNumber,
            extraData = extraData ?: throw Util.missingProperty("extraData", "non_structured_data",
                    reader)
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: NutritionEventSvModel?) {
        // This adapter cannot write a null model. A caller that needs JSON null must wrap the
        // adapter with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table and with the same spellings as
        // the @Json annotations, so fromJson maps each key of this output back to its field.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value_.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value_.wasTheUserUnderPhysicalActivity)
        writer.name("food_intake_number")
        doubleAdapter.toJson(writer, value_.foodIntakeNumber)
        writer.name("calories_intake_number")
        doubleAdapter.toJson(writer, value_.caloriesIntakeNumber)
        writer.name("protein_intake_g_number")
        doubleAdapter.toJson(writer, value_.proteinIntakeGNumber)
        writer.name("sugar_intake_g_number")
        doubleAdapter.toJson(writer, value_.sugarIntakeGNumber)
        writer.name("fat_intake_g_number")
        doubleAdapter.toJson(writer, value_.fatIntakeGNumber)
        writer.name("trans_fat_intake_g_number")
        doubleAdapter.toJson(writer, value_.transFatIntakeGNumber)
        writer.name("carbohydrates_intake_g_number")
        doubleAdapter.toJson(writer, value_.carbohydratesIntakeGNumber)
        writer.name("fiber_intake_g_number")
        doubleAdapter.toJson(writer, value_.fiberIntakeGNumber)
        writer.name("alcohol_intake_g_number")
        doubleAdapter.toJson(writer, value_.alcoholIntakeGNumber)
        writer.name("sodium_intake_mg_number")
        doubleAdapter.toJson(writer, value_.sodiumIntakeMgNumber)
        writer.name("cholesterol_intake_mg_number")
        doubleAdapter.toJson(writer, value_.cholesterolIntakeMgNumber)
        writer.name("non_structured_data")
        extraDataAdapter.toJson(writer, value_.extraData)
        writer.endObject()
    }
}
