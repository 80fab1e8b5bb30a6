/*
 * Serializes HrvRmssdGranularDataSvModel through a datetime String adapter and a hrv_rmssd Double
 * adapter, both resolved from Moshi when the adapter is built. fromJson reads keys in any order
 * into nullable locals, skips unrecognised keys and validates both fields only after endObject.
 * toJson writes datetime and then hrv_rmssd.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HrvRmssdGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HrvRmssdGranularDataSvModel>() {
    /**
     * The branch numbers in fromJson follow this order: 0 is datetime and 1 is hrv_rmssd.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("datetime", "hrv_rmssd")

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
            "hrvRmssd",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(HrvRmssdGranularDataSvModel)"

    /**
     * A duplicated key keeps its last value; an explicit null throws unexpectedNull immediately,
     * and an absent key throws missingProperty when the model is built.
     */
    override fun fromJson(reader: JsonReader): HrvRmssdGranularDataSvModel {
        var dateTime: String? = null
        var hrvRmssd: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> hrvRmssd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hrvRmssd", "hrv_rmssd", reader)
                -1 -> {
                    // The name must be skipped before its value, because selectName returned -1
                    // without consuming it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HrvRmssdGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            hrvRmssd = hrvRmssd ?: throw Util.missingProperty("hrvRmssd", "hrv_rmssd", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HrvRmssdGranularDataSvModel?) {
        // A null model is refused instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value_.dateTime)

        writer.name("hrv_rmssd")
        doubleAdapter.toJson(writer, value_.hrvRmssd)
        writer.endObject()
    }
}
