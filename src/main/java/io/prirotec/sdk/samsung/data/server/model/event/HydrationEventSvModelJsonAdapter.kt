/*
 * Converts HydrationEventSvModel to and from a JSON object through Moshi, using snake_case keys.
 * The constructor fetches the child adapters from the given Moshi once, and both fromJson and
 * toJson reuse them: one for strings, one for the Boolean, a nullable Double adapter, and list
 * adapters for the two granular arrays. fromJson fills local variables in whatever key order
 * arrives and builds the model only after the object closes, so four keys are required and three
 * may be missing or null. toJson writes the keys back in the fixed order of options.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel

public class HydrationEventSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<HydrationEventSvModel>() {
    /**
     * selectName returns the position of the matched name in this list, so the numbered when
     * branches in fromJson depend on this exact order; adding or moving a name means renumbering
     * those branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
            "sources_of_data", "was_the_user_under_physical_activity",
            "water_total_consumption_ml_number", "hydration_amount_granular_data_ml_number",
            "hydration_level_granular_data_percentage_number")

    /**
     * This one adapter serves userID, dateTime and sourceOfData alike, even though only userID is
     * named here.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userID")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * Boxed Double rather than the primitive, so a JSON null reads back as null and the optional
     * water total can stay empty.
     */
    val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "waterTotalConsumptionMlNumber")

    val hydrationAmountGranularDataListAdapter:
            JsonAdapter<List<HydrationAmountGranularDataSvModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HydrationAmountGranularDataSvModel::class.java),
            emptySet(), "hydrationAmountGranularDataMlNumber")

    val hydrationLevelGranularDataListAdapter:
            JsonAdapter<List<HydrationLevelGranularDataSvModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HydrationLevelGranularDataSvModel::class.java),
            emptySet(), "hydrationLevelGranularDataPercentageNumber")

    /**
     * The capacity 43 is exactly the length of the appended text, so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(HydrationEventSvModel)") }

    /**
     * With a repeated key the last value wins. A required key whose value is an explicit null
     * fails at once through unexpectedNull, while a required key that is absent fails only after
     * the object ends, through missingProperty. For example,
     * {"user_id":"u","datetime":"d","sources_of_data":"s","was_the_user_under_physical_activity":false}
     * yields a model whose three optional fields are null.
     */
    override fun fromJson(reader: JsonReader): HydrationEventSvModel {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var waterTotalConsumptionMlNumber: Double? = null
        var hydrationAmountGranularDataMlNumber: List<HydrationAmountGranularDataSvModel>? = null
        var hydrationLevelGranularDataPercentageNumber: List<HydrationLevelGranularDataSvModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue drops its whole
                    // value, including any nested object or array.
                    reader.skipValue()
                }
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
                        "user_id", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
                        "datetime", reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
                        "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("wasTheUserUnderPhysicalActivity",
                        "was_the_user_under_physical_activity", reader)
                // There is no null check here, so an explicit null or an absent key both leave the
                // water total null, and the two list branches below behave the same way.
                4 -> waterTotalConsumptionMlNumber = doubleAdapter.fromJson(reader)
                5 -> hydrationAmountGranularDataMlNumber =
                        hydrationAmountGranularDataListAdapter.fromJson(reader)
                6 -> hydrationLevelGranularDataPercentageNumber =
                        hydrationLevelGranularDataListAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before the model is built, leaving the reader positioned
        // for whatever reads next.
        reader.endObject()
        // The elvis checks run only for keys never seen in the loop, because explicit nulls were
        // already rejected while reading.
        return HydrationEventSvModel(
                userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
                sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData",
                        "sources_of_data", reader),
                wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw
                        Util.missingProperty("wasTheUserUnderPhysicalActivity",
                        "was_the_user_under_physical_activity", reader),
                waterTotalConsumptionMlNumber = waterTotalConsumptionMlNumber,
                hydrationAmountGranularDataMlNumber = hydrationAmountGranularDataMlNumber,
                hydrationLevelGranularDataPercentageNumber =
                        hydrationLevelGranularDataPercentageNumber
        )
    }

    /**
     * A null model throws instead of being written as null; callers that need null output use the
     * nullSafe wrapper of this adapter. All seven keys are written every time, in options order.
     * For the three optional fields a null value is passed to the writer, which drops that key by
     * default and writes it only when serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: HydrationEventSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value_.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value_.wasTheUserUnderPhysicalActivity)
        writer.name("water_total_consumption_ml_number")
        doubleAdapter.toJson(writer, value_.waterTotalConsumptionMlNumber)
        writer.name("hydration_amount_granular_data_ml_number")
        hydrationAmountGranularDataListAdapter.toJson(writer, value_.hydrationAmountGranularDataMlNumber)
        writer.name("hydration_level_granular_data_percentage_number")
        hydrationLevelGranularDataListAdapter.toJson(writer, value_.hydrationLevelGranularDataPercentageNumber)
        writer.endObject()
    }
}
