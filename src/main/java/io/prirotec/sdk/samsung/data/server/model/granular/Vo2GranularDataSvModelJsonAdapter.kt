/*
 * Reads and writes Vo2GranularDataSvModel as a JSON object with the keys datetime and
 * vo2_ml_per_min. fromJson collects each matched value into a nullable local and discards
 * unrecognized keys. It constructs the model only after endObject, and throws if either key was
 * absent or explicitly null. toJson emits both keys in a fixed order through the String and Double
 * adapters obtained from Moshi.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Generated adapter for [Vo2GranularDataSvModel].
 */
class Vo2GranularDataSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<Vo2GranularDataSvModel>() {
    /**
     * selectName returns 0 for datetime and 1 for vo2_ml_per_min, the indices that the when
     * branches use.
     */
    private val options = JsonReader.Options.of("datetime", "vo2_ml_per_min")

    private val dateTimeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "vo2MlPerMin")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Vo2GranularDataSvModel").append(')') }

    override fun fromJson(reader: JsonReader): Vo2GranularDataSvModel {
        var dateTime: String? = null
        var vo2MlPerMin: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw
                        unexpectedNull("dateTime", "datetime", reader)
                // A JSON integer such as 250 is accepted here and becomes 250.0 through the Double
                // adapter.
                1 -> vo2MlPerMin = doubleAdapter.fromJson(reader) ?: throw
                        unexpectedNull("vo2MlPerMin", "vo2_ml_per_min", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue because an unmatched selectName leaves
                    // the name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals are checked only here, so fields may arrive in any order; a missing
        // vo2_ml_per_min throws missingProperty naming both the property and the JSON key.
        return Vo2GranularDataSvModel(
            dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
            vo2MlPerMin = vo2MlPerMin ?: throw missingProperty("vo2MlPerMin", "vo2_ml_per_min",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Vo2GranularDataSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value_.dateTime)
        writer.name("vo2_ml_per_min")
        doubleAdapter.toJson(writer, value_.vo2MlPerMin)
        writer.endObject()
    }
}
