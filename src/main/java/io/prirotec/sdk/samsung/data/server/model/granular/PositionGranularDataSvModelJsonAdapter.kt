/*
 * Converts a PositionGranularDataSvModel to and from a JSON object keyed datetime,
 * interval_duration_seconds, lat and lng. Writing always emits the four keys in that order.
 * Reading takes the keys in any order, skips unknown keys, and builds the model only once the
 * object closes, so each key must be present and non-null. The adapters are looked up from Moshi
 * once, at construction, and both directions share them.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionGranularDataSvModel>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches 0 to 3.
     */
    private val options = JsonReader.Options.of(
        "datetime", "interval_duration_seconds", "lat", "lng",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalDurationSeconds")
    /**
     * Both lat and lng go through this one Double adapter, since neither has qualifier
     * annotations.
     */
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(PositionGranularDataSvModel)"
    /**
     * Null is rejected before beginObject, so nothing is written for it.
     */
    override fun toJson(writer: JsonWriter, value_: PositionGranularDataSvModel?) {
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
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PositionGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A JSON null for any known key throws at
            // once instead of being kept.
            when (reader.selectName(options)) {
                0 -> dateTime =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTime", "datetime", reader,
                    )
                1 -> intervalDurationSeconds =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intervalDurationSeconds", "interval_duration_seconds", reader,
                    )
                2 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lat", "lat", reader,
                )
                3 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lng", "lng", reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here: with
        // {"datetime":"t","interval_duration_seconds":60,"lat":1.5}, the lng local stays null and
        // missingProperty throws.
        return PositionGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty(
                "intervalDurationSeconds", "interval_duration_seconds", reader,
            ),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        )
    }
}
