/*
 * Converts MenstruationFlowGranularDataSvModel to and from a JSON object with the keys datetime
 * and flow_ml. fromJson records each key in a nullable local, then builds the model after the
 * object ends. toJson writes both keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenstruationFlowGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenstruationFlowGranularDataSvModel>() {

    /**
     * The positions here, datetime as 0 and flow_ml as 1, are the branch labels used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "datetime",
        "flow_ml"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "flowMl")

    override fun fromJson(reader: JsonReader): MenstruationFlowGranularDataSvModel {
        var dateTime: String? = null
        var flowMl: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values. A repeated key overwrites
            // the earlier one, and a JSON null throws at once.
            when (reader.selectName(options)) {
                0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                1 -> flowMl = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flowMl", "flow_ml", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key fails here, so an object holding only datetime throws missingProperty for
        // flowMl.
        return MenstruationFlowGranularDataSvModel(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            flowMl = flowMl ?: throw Util.missingProperty("flowMl", "flow_ml", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MenstruationFlowGranularDataSvModel?) {
        // A null model cannot be written unless this adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("flow_ml")
        doubleAdapter.toJson(writer, value.flowMl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MenstruationFlowGranularDataSvModel)"
    }
}
