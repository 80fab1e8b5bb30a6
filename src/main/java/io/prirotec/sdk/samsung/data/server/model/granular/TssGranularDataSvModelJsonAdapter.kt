/*
 * Converts TssGranularDataSvModel to and from a JSON object with the keys datetime,
 * interval_duration_seconds and tss_1_500_score. Moshi supplies a String adapter and one Int
 * adapter, which serves both integer fields. fromJson matches each key against the prebuilt
 * options, keeps the values in nullable locals and skips unknown keys. It builds the model only
 * after the object closes, so keys may arrive in any order. toJson writes the three keys in a
 * fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Generated adapter for [TssGranularDataSvModel].
 */
class TssGranularDataSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<TssGranularDataSvModel>() {
    /**
     * selectName returns the position in this list: 0 for datetime, 1 for
     * interval_duration_seconds and 2 for tss_1_500_score, matching the when branches below.
     */
    private val options = JsonReader.Options.of("datetime",
            "interval_duration_seconds", "tss_1_500_score")

    private val dateTimeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateTime")

    /**
     * Reused for both Int properties, interval duration and TSS score.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalDurationSeconds")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("TssGranularDataSvModel").append(')') }

    override fun fromJson(reader: JsonReader): TssGranularDataSvModel {
        var dateTime: String? = null
        var intervalDurationSeconds: Int? = null
        var tss1To500Score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of leaving the local unset; a repeated
                // key simply overwrites the earlier value.
                0 -> dateTime = dateTimeAdapter.fromJson(reader) ?: throw
                        unexpectedNull("dateTime", "datetime", reader)
                1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("intervalDurationSeconds", "interval_duration_seconds",
                        reader)
                2 -> tss1To500Score = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("tss1To500Score", "tss_1_500_score", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed because an unmatched selectName leaves the name
                    // unread; skipping only the value would put the reader out of step with the
                    // object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty, so an object
        // holding only datetime fails on intervalDurationSeconds.
        return TssGranularDataSvModel(
            dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
            intervalDurationSeconds = intervalDurationSeconds ?: throw
                    missingProperty("intervalDurationSeconds", "interval_duration_seconds",
                    reader),
            tss1To500Score = tss1To500Score ?: throw missingProperty("tss1To500Score",
                    "tss_1_500_score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TssGranularDataSvModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("datetime")
        dateTimeAdapter.toJson(writer, value_.dateTime)
        writer.name("interval_duration_seconds")
        intAdapter.toJson(writer, value_.intervalDurationSeconds)
        writer.name("tss_1_500_score")
        intAdapter.toJson(writer, value_.tss1To500Score)
        writer.endObject()
    }
}
