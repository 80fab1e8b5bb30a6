/*
 * Reads and writes PreexistingDataConfigSvModel as an object holding one required integer,
 * preexisting_data_sdk_days. fromJson keeps the value in a nullable local while it scans the
 * object. It builds the model only after endObject, so a missing or null value raises a Moshi data
 * exception instead of producing a model.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PreexistingDataConfigSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreexistingDataConfigSvModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("preexisting_data_sdk_days")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "preexistingDataDays")

    override fun fromJson(reader: JsonReader): PreexistingDataConfigSvModel {
        var preexistingDataDays: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for this key is rejected here rather than stored. If the key appears
                // more than once, the last value is kept.
                0 -> preexistingDataDays = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preexistingDataDays", "preexisting_data_sdk_days", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null means the key never appeared. {"preexisting_data_sdk_days":
        // 30} yields a model holding 30, while {} fails with missingProperty.
        return preexistingDataDays?.let {
            PreexistingDataConfigSvModel(it)
        } ?: throw Util.missingProperty("preexistingDataDays", "preexisting_data_sdk_days", reader)
    }

    override fun toJson(writer: JsonWriter, value: PreexistingDataConfigSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preexisting_data_sdk_days")
        intAdapter.toJson(writer, value.preexistingDataDays)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${PreexistingDataConfigSvModel::class.java.simpleName})"
}
