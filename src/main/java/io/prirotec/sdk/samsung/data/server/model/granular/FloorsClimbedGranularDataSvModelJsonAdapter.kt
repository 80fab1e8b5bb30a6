/*
 * Converts FloorsClimbedGranularDataSvModel to and from JSON with Moshi, without reflection. The
 * String, Int and Double adapters come from the Moshi instance once, at construction, and are
 * reused for every call. fromJson gathers fields into nullable locals in whatever key order
 * arrives. It builds the model only after the whole object is consumed, so each required key is
 * checked once at the end. toJson always writes the three keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FloorsClimbedGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FloorsClimbedGranularDataSvModel>() {
    /**
     * selectName returns a position in this list, so reordering it without also changing the when
     * branches in fromJson would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("datetime", "interval_duration_seconds", "floors_climbed")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateTime",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "intervalDurationSeconds",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "floorsClimbed",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(FloorsClimbedGranularDataSvModel)"

    /**
     * Unknown keys are ignored, and a repeated key overwrites the earlier value, so the last one
     * wins; null or absent required keys end in a JsonDataException.
     */
    override fun fromJson(reader: JsonReader): FloorsClimbedGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var floorsClimbed: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns -1 for any other key,
            // leaving that name unread.
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> {
                    intervalDurationSeconds =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "intervalDurationSeconds",
                                "interval_duration_seconds",
                                reader,
                            )
                }

                2 -> {
                    floorsClimbed =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "floorsClimbed",
                                "floors_climbed",
                                reader,
                            )
                }

                -1 -> {
                    // skipName consumes the unmatched key, then skipValue discards its value,
                    // including any nested object or array, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"datetime": "t", "floors_climbed": 3.0} leaves intervalDurationSeconds null,
        // so missingProperty throws here rather than a partial model being returned.
        return FloorsClimbedGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds
                ?: throw Util.missingProperty(
                    "intervalDurationSeconds", "interval_duration_seconds",
                    reader,
                ),
            floorsClimbed = floorsClimbed
                ?: throw Util.missingProperty(
                    "floorsClimbed", "floors_climbed",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FloorsClimbedGranularDataSvModel?) {
        // Only non-null models can be written; a null value must be handled by a wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)

        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value_.intervalDurationSeconds)

        writer.name("floors_climbed")
        doubleAdapter.toJson(writer, value_.floorsClimbed)
        writer.endObject()
    }
}
