/*
 * Converts one stress reading between a JSON object and StressGranularDataSvModel with Moshi's
 * streaming API. The String and Int adapters are resolved once and shared by both directions.
 * fromJson fills nullable locals in any key order and checks that both are present after the
 * object ends. toJson writes datetime and then stress_score.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StressGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StressGranularDataSvModel>() {
    /**
     * The list position is the selectName result: 0 datetime, 1 stress_score.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "datetime",
            "stress_score",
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
            "stressScore",
        )

    /**
     * 47 is the exact length: 21 prefix characters, 25 for the name and one closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StressGranularDataSvModel").append(')')
    }

    override fun fromJson(reader: JsonReader): StressGranularDataSvModel {
        var dateTime: String? = null
        var stressScore: Int? = null
        reader.beginObject()
        inner@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                }
                1 -> {
                    // An explicit null score throws here. A duplicate key keeps the last score.
                    stressScore = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stressScore", "stress_score", reader)
                }
            }
        }
        reader.endObject()
        // Missing datetime or stress_score throws here rather than producing a partial model.
        return StressGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            stressScore = stressScore ?: throw Util.missingProperty("stressScore", "stress_score", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StressGranularDataSvModel?) {
        // Null cannot be serialised without a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)
        writer.name("stress_score")
        intAdapter.toJson(writer, value_.stressScore)
        writer.endObject()
    }
}
