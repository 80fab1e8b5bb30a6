/*
 * Converts a SaturationGranularDataSvModel to and from a JSON object with just the keys datetime
 * and saturation_percentage. Writing emits them in that order. Reading accepts either order, skips
 * any other key, and constructs the model only after the object ends, so both keys must be present
 * with non-null values.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaturationGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaturationGranularDataSvModel>() {
    /**
     * Indexes 0 and 1 from selectName correspond to these names in order, matching the when
     * branches below.
     */
    private val options = JsonReader.Options.of("datetime", "saturation_percentage")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "saturationPercentage")

    override fun toString(): String = "GeneratedJsonAdapter(SaturationGranularDataSvModel)"
    /**
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SaturationGranularDataSvModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("saturation_percentage")
        doubleAdapter.toJson(writer, value_.saturationPercentage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SaturationGranularDataSvModel {
        var dateTime: String? = null
        var saturationPercentage: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value, and a JSON null for either key throws instead
            // of being stored.
            when (reader.selectName(options)) {
                0 -> dateTime =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTime", "datetime", reader,
                    )
                1 -> saturationPercentage =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "saturationPercentage", "saturation_percentage", reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"datetime":"t"}, the saturationPercentage local is still null here, so
        // missingProperty throws, naming saturation_percentage.
        return SaturationGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            saturationPercentage = saturationPercentage ?: throw Util.missingProperty(
                "saturationPercentage", "saturation_percentage", reader,
            ),
        )
    }
}
