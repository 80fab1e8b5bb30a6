/*
 * Converts one steps interval between a JSON object and StepsGranularDataSvModel using Moshi's
 * reader and writer. A String adapter and a single shared Int adapter come from the Moshi instance
 * at construction. fromJson collects values into nullable locals and checks that all three are
 * present only after endObject. toJson writes the fields in the declared key order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StepsGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StepsGranularDataSvModel>() {
    /**
     * Index positions drive fromJson: 0 is datetime, 1 is interval_duration_seconds, 2 is steps.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "datetime",
            "interval_duration_seconds",
            "steps",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateTime",
        )

    /**
     * This adapter is used both for the interval and for steps.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "intervalDurationSeconds",
        )

    /**
     * 46 is the exact length: 21 prefix characters, 24 for the name and one closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("StepsGranularDataSvModel").append(')')
    }

    override fun fromJson(reader: JsonReader): StepsGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var steps: Int? = null
        reader.beginObject()
        inner@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys (-1) are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    intervalDurationSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                }
                2 -> {
                    // A null steps value throws at once. A repeated steps key overwrites the
                    // earlier count.
                    steps = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("steps", "steps", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here. For example, an object with just datetime and steps
        // fails on interval_duration_seconds.
        return StepsGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StepsGranularDataSvModel?) {
        // Writing null requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value_.intervalDurationSeconds)
        writer.name("steps")
        intAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }
}
