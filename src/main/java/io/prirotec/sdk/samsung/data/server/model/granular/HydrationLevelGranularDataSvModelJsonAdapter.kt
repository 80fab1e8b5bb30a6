/*
 * Reads and writes HydrationLevelGranularDataSvModel as a flat JSON object with the keys datetime,
 * interval_duration_seconds and hydration_level_percentage. fromJson fills three nullable locals
 * while scanning keys in any order. It constructs the model once the object ends, so absence is
 * detected only after the whole object has been read. toJson emits the same keys in declaration
 * order, using the same child adapters that parsing uses.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HydrationLevelGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HydrationLevelGranularDataSvModel>() {

    /**
     * The indices of these names are the when labels 0 to 2 in fromJson, so reordering this list
     * would also require changing those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "interval_duration_seconds",
        "hydration_level_percentage"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "intervalDurationSeconds")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "hydrationLevelPercentage")

    override fun fromJson(reader: JsonReader): HydrationLevelGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var hydrationLevelPercentage: Double? = null

        reader.beginObject()
        // Keys may arrive in any order. A duplicate key keeps its last value, and unknown keys are
        // skipped together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                // Moshi's int reading rejects a value with a fraction, so
                // interval_duration_seconds of 60.5 fails here, while 60 is accepted.
                1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                // An explicit null is rejected here by unexpectedNull, which is a different error
                // from the missingProperty thrown below when the key is absent.
                2 -> hydrationLevelPercentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hydrationLevelPercentage", "hydration_level_percentage", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fails with missingProperty for the first field whose key never appeared, checked in the
        // order dateTime, intervalDurationSeconds, hydrationLevelPercentage.
        return HydrationLevelGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            hydrationLevelPercentage = hydrationLevelPercentage ?: throw Util.missingProperty("hydrationLevelPercentage", "hydration_level_percentage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HydrationLevelGranularDataSvModel?) {
        // This adapter is not null-safe, so a null model must be handled by wrapping it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("hydration_level_percentage")
        doubleAdapter.toJson(writer, value.hydrationLevelPercentage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HydrationLevelGranularDataSvModel)"
    }
}
