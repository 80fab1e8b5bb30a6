/*
 * Converts one snoring interval between a JSON object and SnoringGranularDataSvModel with Moshi's
 * streaming reader and writer. Both directions reuse the String and Int adapters resolved from the
 * Moshi instance at construction. fromJson collects each value into a nullable local and builds
 * the model only after the whole object is read. toJson writes the three keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SnoringGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SnoringGranularDataSvModel>() {
    /**
     * Order matters here. selectName returns the position in this list, so 0 is datetime, 1 is the
     * interval and 2 is the snoring count, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "datetime",
            "interval_duration_seconds",
            "snoring_events_count_number",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateTime",
        )

    /**
     * This one Int adapter reads and writes both the interval and the snoring count.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "intervalDurationSeconds",
        )

    /**
     * The capacity of 48 is the exact length: 21 prefix characters, 26 for the model name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SnoringGranularDataSvModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SnoringGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var snoringEventsCountNumber: Int? = null
        reader.beginObject()
        inner@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and the key and its value are skipped, so extra
                    // fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once. A repeated key overwrites the earlier
                    // value.
                    dateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    intervalDurationSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                }
                2 -> {
                    snoringEventsCountNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("snoringEventsCountNumber", "snoring_events_count_number", reader)
                }
            }
        }
        reader.endObject()
        // Any of the three keys missing from the object throws here, after endObject, with both
        // the property name and the JSON key.
        return SnoringGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            snoringEventsCountNumber = snoringEventsCountNumber ?: throw Util.missingProperty("snoringEventsCountNumber", "snoring_events_count_number", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SnoringGranularDataSvModel?) {
        // Null is rejected. Callers that need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value_.intervalDurationSeconds)
        writer.name("snoring_events_count_number")
        intAdapter.toJson(writer, value_.snoringEventsCountNumber)
        writer.endObject()
    }
}
