/*
 * Reads and writes NutritionEventExtraDataSvModel as a JSON object of eight optional nutrient
 * amounts. A single nullable Double adapter, fetched once from Moshi, handles every field in both
 * directions. fromJson collects values by key position and builds the model from whatever it
 * found, so no key is required, and toJson writes all eight keys in options order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NutritionEventExtraDataSvModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<NutritionEventExtraDataSvModel>() {
    /**
     * The order here must match branches 0 to 7 in fromJson, since selectName returns the position
     * of the matched name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("calcium_milligrams",
            "iron_milligrams", "monounsaturated_fat_grams", "polyunsaturated_fat_grams",
            "potassium_milligrams", "saturated_fat_grams", "vitamin_a_micrograms",
            "vitamin_c_milligrams")

    /**
     * Boxed Double, so a JSON null reads as null; the adapter is shared by all eight fields even
     * though only calciumMilligrams is named.
     */
    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "calciumMilligrams")

    /**
     * The capacity 52 equals the length of the appended text.
     */
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(NutritionEventExtraDataSvModel)") }

    /**
     * Missing keys, explicit nulls and an empty object all leave fields null, never an error. For
     * example, {"iron_milligrams":2.5,"zinc":1} gives ironMilligrams 2.5, drops zinc through the
     * -1 branch and leaves the other seven fields null; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): NutritionEventExtraDataSvModel {
        var calciumMilligrams: Double? = null
        var ironMilligrams: Double? = null
        var monounsaturatedFatGrams: Double? = null
        var polyunsaturatedFatGrams: Double? = null
        var potassiumMilligrams: Double? = null
        var saturatedFatGrams: Double? = null
        var vitaminAMicrograms: Double? = null
        var vitaminCMilligrams: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, nested objects or arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> calciumMilligrams = doubleAdapter.fromJson(reader)
                1 -> ironMilligrams = doubleAdapter.fromJson(reader)
                2 -> monounsaturatedFatGrams = doubleAdapter.fromJson(reader)
                3 -> polyunsaturatedFatGrams = doubleAdapter.fromJson(reader)
                4 -> potassiumMilligrams = doubleAdapter.fromJson(reader)
                5 -> saturatedFatGrams = doubleAdapter.fromJson(reader)
                6 -> vitaminAMicrograms = doubleAdapter.fromJson(reader)
                7 -> vitaminCMilligrams = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NutritionEventExtraDataSvModel(
                calciumMilligrams = calciumMilligrams,
                ironMilligrams = ironMilligrams,
                monounsaturatedFatGrams = monounsaturatedFatGrams,
                polyunsaturatedFatGrams = polyunsaturatedFatGrams,
                potassiumMilligrams = potassiumMilligrams,
                saturatedFatGrams = saturatedFatGrams,
                vitaminAMicrograms = vitaminAMicrograms,
                vitaminCMilligrams = vitaminCMilligrams
        )
    }

    /**
     * A null model throws rather than being written as null. Null amounts are passed to the
     * writer, which drops their keys under its default settings and writes them as null only when
     * serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: NutritionEventExtraDataSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calcium_milligrams")
        doubleAdapter.toJson(writer, value_.calciumMilligrams)
        writer.name("iron_milligrams")
        doubleAdapter.toJson(writer, value_.ironMilligrams)
        writer.name("monounsaturated_fat_grams")
        doubleAdapter.toJson(writer, value_.monounsaturatedFatGrams)
        writer.name("polyunsaturated_fat_grams")
        doubleAdapter.toJson(writer, value_.polyunsaturatedFatGrams)
        writer.name("potassium_milligrams")
        doubleAdapter.toJson(writer, value_.potassiumMilligrams)
        writer.name("saturated_fat_grams")
        doubleAdapter.toJson(writer, value_.saturatedFatGrams)
        writer.name("vitamin_a_micrograms")
        doubleAdapter.toJson(writer, value_.vitaminAMicrograms)
        writer.name("vitamin_c_milligrams")
        doubleAdapter.toJson(writer, value_.vitaminCMilligrams)
        writer.endObject()
    }
}
