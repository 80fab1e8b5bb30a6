/*
 * Reads and writes HrGranularDataSvModel as a JSON object with the keys datetime and hr_bpm,
 * through String and Int adapters obtained once from Moshi. fromJson accepts the keys in any
 * order, ignores unknown ones and builds the model only after the object closes. toJson always
 * emits datetime before hr_bpm.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HrGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HrGranularDataSvModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "hr_bpm")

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
            "hrBpm",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(HrGranularDataSvModel)"

    /**
     * A key present with a null value fails at once through unexpectedNull, while an absent key
     * fails through missingProperty after endObject; for example, {"datetime": "t"} fails on
     * hrBpm.
     */
    override fun fromJson(reader: JsonReader): HrGranularDataSvModel {
        var dateTime: String? = null
        var hrBpm: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> hrBpm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hrBpm", "hr_bpm", reader)
                -1 -> {
                    // An unmatched key is consumed together with its value so the loop can move on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HrGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            hrBpm = hrBpm ?: throw Util.missingProperty("hrBpm", "hr_bpm", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HrGranularDataSvModel?) {
        // Nulls are rejected here, so callers that write optional readings need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)

        writer.name("hr_bpm")
        intAdapter.toJson(writer, value_.hrBpm)
        writer.endObject()
    }
}
