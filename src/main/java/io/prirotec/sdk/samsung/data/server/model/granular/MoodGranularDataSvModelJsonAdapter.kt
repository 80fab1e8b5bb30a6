/*
 * Converts a MoodGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds and mood_scale. Writing always emits all three keys in that fixed
 * order. Reading accepts the keys in any order, skips unknown keys, and builds the model only
 * after the closing brace, so every key must have appeared with a non-null value. The String, Int
 * and Double adapters are taken from the Moshi instance once, at construction, and both directions
 * reuse them.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoodGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoodGranularDataSvModel>() {
    /**
     * The position of each name in this list is the index that selectName returns, so branches 0,
     * 1 and 2 below must stay in the same order as these names.
     */
    private val options = JsonReader.Options.of(
        "datetime", "interval_duration_seconds", "mood_scale",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalDurationSeconds")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "moodScale")

    override fun toString(): String = "GeneratedJsonAdapter(MoodGranularDataSvModel)"
    override fun toJson(writer: JsonWriter, value_: MoodGranularDataSvModel?) {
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
        writer.name("mood_scale")
        doubleAdapter.toJson(writer, value_.moodScale)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoodGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var moodScale: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each known key overwrites its local, so a repeated key keeps its last value. An
            // explicit JSON null throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> dateTime =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTime", "datetime", reader,
                    )
                1 -> intervalDurationSeconds =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intervalDurationSeconds", "interval_duration_seconds", reader,
                    )
                2 -> moodScale =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moodScale", "mood_scale", reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here; for example,
        // {"datetime":"x","mood_scale":2.0} throws for interval_duration_seconds.
        return MoodGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty(
                "intervalDurationSeconds", "interval_duration_seconds", reader,
            ),
            moodScale = moodScale ?: throw Util.missingProperty(
                "moodScale", "mood_scale", reader,
            ),
        )
    }
}
