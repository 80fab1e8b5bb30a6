/*
 * Serializes LapGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds and laps. fromJson scans the keys into nullable locals, skips unknown
 * ones and builds the model after endObject. toJson writes the keys in a fixed order. A single int
 * adapter serves both integer fields in both directions.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LapGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LapGranularDataSvModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "interval_duration_seconds",
        "laps"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    /**
     * Shared by intervalDurationSeconds and laps, even though it was requested under the first
     * field's name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "intervalDurationSeconds")

    override fun fromJson(reader: JsonReader): LapGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var laps: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws at once. A repeated key keeps its last value,
            // and -1 marks a key that is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                // Whole numbers only: a laps value of 3.5 is rejected by the int reader, while 3
                // is accepted.
                2 -> laps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("laps", "laps", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and triggers missingProperty. For
        // example, an object without laps fails on laps even though the other two fields were
        // read.
        return LapGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            laps = laps ?: throw Util.missingProperty("laps", "laps", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LapGranularDataSvModel?) {
        // A null model cannot be written unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("laps")
        intAdapter.toJson(writer, value.laps)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LapGranularDataSvModel)"
    }
}
