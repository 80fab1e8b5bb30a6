/*
 * Turns HrvSdnnGranularDataSvModel into JSON and back, using String and Double adapters looked up
 * from Moshi once in the constructor. Parsing tolerates any key order and extra keys, and it
 * requires both datetime and hrv_sdnn before a model is returned. Writing emits the two keys in a
 * fixed order, datetime first.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HrvSdnnGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HrvSdnnGranularDataSvModel>() {
    /**
     * Indexes here match the when branches in fromJson, so the order of this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "hrv_sdnn")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateTime",
        )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "hrvSdnn",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(HrvSdnnGranularDataSvModel)"

    /**
     * For example, {"hrv_sdnn": 42.0, "datetime": "t", "x": 1} parses: order does not matter and x
     * is skipped, while {"datetime": "t", "hrv_sdnn": null} throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): HrvSdnnGranularDataSvModel {
        var dateTime: String? = null
        var hrvSdnn: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> hrvSdnn = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hrvSdnn", "hrv_sdnn", reader)
                -1 -> {
                    // Unknown keys are discarded together with their values, whatever the shape of
                    // those values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HrvSdnnGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            hrvSdnn = hrvSdnn ?: throw Util.missingProperty("hrvSdnn", "hrv_sdnn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HrvSdnnGranularDataSvModel?) {
        // Only non-null models can be written; nullable fields must go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)

        writer.name("hrv_sdnn")
        doubleAdapter.toJson(writer, value_.hrvSdnn)
        writer.endObject()
    }
}
