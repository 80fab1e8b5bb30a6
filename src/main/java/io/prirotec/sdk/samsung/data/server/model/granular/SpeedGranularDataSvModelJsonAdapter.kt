/*
 * Converts one speed sample between a JSON object and SpeedGranularDataSvModel with Moshi's
 * streaming API. String, Int and Double adapters are resolved once from the given Moshi instance
 * and shared by fromJson and toJson. fromJson reads keys in any order into nullable locals. Once
 * the object is closed, it requires all three fields before building the model. toJson always
 * emits datetime, interval_duration_seconds and speed_meters_per_second, in that order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SpeedGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpeedGranularDataSvModel>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson must follow the
     * same order: 0 datetime, 1 interval, 2 speed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "datetime",
            "interval_duration_seconds",
            "speed_meters_per_second",
        )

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

    /**
     * The speed is the only Double field. A JSON integer such as 3 reads as 3.0.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "speedMetersPerSecond",
        )

    /**
     * 46 is the exact length: 21 prefix characters, 24 for the model name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SpeedGranularDataSvModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SpeedGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var speedMetersPerSecond: Double? = null
        reader.beginObject()
        inner@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options gives -1. Its name and value are both skipped
                    // so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key throws immediately. A duplicate key keeps the
                    // last value read.
                    dateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    intervalDurationSeconds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                }
                2 -> {
                    speedMetersPerSecond = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("speedMetersPerSecond", "speed_meters_per_second", reader)
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here, and the matching missingProperty
        // exception is thrown instead of building a partial model.
        return SpeedGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            speedMetersPerSecond = speedMetersPerSecond ?: throw Util.missingProperty("speedMetersPerSecond", "speed_meters_per_second", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpeedGranularDataSvModel?) {
        // A null value cannot be written directly. It needs a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value_.intervalDurationSeconds)
        writer.name("speed_meters_per_second")
        doubleAdapter.toJson(writer, value_.speedMetersPerSecond)
        writer.endObject()
    }
}
