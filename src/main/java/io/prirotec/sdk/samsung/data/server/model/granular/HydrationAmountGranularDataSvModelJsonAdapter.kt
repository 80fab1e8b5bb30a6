/*
 * Converts HydrationAmountGranularDataSvModel to and from a JSON object keyed datetime,
 * interval_duration_seconds and hydration_amount_ml. fromJson gathers each key into a nullable
 * local and builds the model only after the object is closed. toJson writes the three keys in a
 * fixed order. Both directions share child adapters taken once from the Moshi instance passed in.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HydrationAmountGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HydrationAmountGranularDataSvModel>() {

    /**
     * selectName returns the position of the matched key in this list, so the when branches 0, 1
     * and 2 in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "interval_duration_seconds",
        "hydration_amount_ml"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "intervalDurationSeconds")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "hydrationAmountMl")

    override fun fromJson(reader: JsonReader): HydrationAmountGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var hydrationAmountMl: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key not in options yields -1, and
            // both its name and its value are skipped, so an extra field such as "source":1 does
            // not fail the read.
            when (reader.selectName(options)) {
                // A JSON null for a known key throws right away through unexpectedNull.
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
                2 -> hydrationAmountMl = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hydrationAmountMl", "hydration_amount_ml", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null means its key never appeared. For example, an object with
        // only datetime and interval_duration_seconds fails here with missingProperty for
        // hydrationAmountMl.
        return HydrationAmountGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
            hydrationAmountMl = hydrationAmountMl ?: throw Util.missingProperty("hydrationAmountMl", "hydration_amount_ml", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HydrationAmountGranularDataSvModel?) {
        // To write a null model, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value.intervalDurationSeconds)
        writer.name("hydration_amount_ml")
        doubleAdapter.toJson(writer, value.hydrationAmountMl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HydrationAmountGranularDataSvModel)"
    }
}
