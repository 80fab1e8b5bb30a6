/*
 * Converts a PowerGranularDataSvModel to and from a JSON object keyed datetime,
 * interval_duration_seconds and power_watts. Writing emits the three keys in that fixed order.
 * Reading accepts any order, skips unknown keys, and constructs the model only after the closing
 * brace, failing if any key was absent or null. The String, Int and Double adapters come from
 * Moshi once, at construction, and serve both directions.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PowerGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PowerGranularDataSvModel>() {
    /**
     * selectName returns the position of a matched name in this list, so reordering these names
     * would send values to the wrong branch below.
     */
    private val options = JsonReader.Options.of(
        "datetime", "interval_duration_seconds", "power_watts",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalDurationSeconds")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "powerWatts")

    override fun toString(): String = "GeneratedJsonAdapter(PowerGranularDataSvModel)"
    /**
     * A null model throws before beginObject, so nothing is written to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: PowerGranularDataSvModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value_.intervalDurationSeconds)
        writer.name("power_watts")
        doubleAdapter.toJson(writer, value_.powerWatts)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PowerGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var powerWatts: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A later duplicate of a key replaces the earlier value, and an explicit null is
            // rejected right away; for example, "power_watts":null throws, naming powerWatts.
            when (reader.selectName(options)) {
                0 -> dateTime =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTime", "datetime", reader,
                    )
                1 -> intervalDurationSeconds =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intervalDurationSeconds", "interval_duration_seconds", reader,
                    )
                2 -> powerWatts =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "powerWatts", "power_watts", reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys surface here after endObject, and the arguments are checked in the order
        // written, so an object holding only datetime fails on interval_duration_seconds first.
        return PowerGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty(
                "intervalDurationSeconds", "interval_duration_seconds", reader,
            ),
            powerWatts = powerWatts ?: throw Util.missingProperty(
                "powerWatts", "power_watts", reader,
            ),
        )
    }
}
