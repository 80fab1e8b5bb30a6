/*
 * Reads and writes StepsEventSvModel as a JSON object through Moshi, using five keys. The reader
 * matches keys against an options table, parks the values in locals and builds the model once the
 * object closes. The writer emits every key in a fixed order. The layout is the same as the
 * oxygenation adapter above.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StepsEventSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StepsEventSvModel>() {
    /**
     * Indices 0 to 4 here are what the when in fromJson switches on, so key order and branch
     * numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime", "sources_of_data",
        "was_the_user_under_physical_activity", "accumulated_steps_int")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * Uses the boxed Int so that a JSON null for accumulated_steps_int reads as null, while a
     * fractional number such as 12.5 is rejected by the int adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "accumulatedSteps")

    /**
     * Capacity 39 matches the text: 21 for the prefix and bracket, 17 for the model name and 1 for
     * the closing bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(StepsEventSvModel)")
    }

    override fun fromJson(reader: JsonReader): StepsEventSvModel? {
        var userId: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var accumulatedSteps: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null on any of the four required keys fails here, before the rest of
                // the object is read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id",
                    reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime",
                    reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
                    "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity",
                    "was_the_user_under_physical_activity", reader)
                4 -> accumulatedSteps = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a body missing user_id fails with
        // missingProperty even when every other key is valid. accumulatedSteps may stay null.
        return StepsEventSvModel(
            userID = userId ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
                reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw
                Util.missingProperty("wasTheUserUnderPhysicalActivity",
                "was_the_user_under_physical_activity", reader),
            accumulatedSteps = accumulatedSteps,
        )
    }

    override fun toJson(writer: JsonWriter, value: StepsEventSvModel?) {
        // Null models are refused here, so wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("accumulated_steps_int")
        integerAdapter.toJson(writer, value.accumulatedSteps)
        writer.endObject()
    }
}
