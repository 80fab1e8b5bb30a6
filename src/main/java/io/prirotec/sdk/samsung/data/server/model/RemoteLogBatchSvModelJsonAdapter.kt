/*
 * Converts RemoteLogBatchSvModel to and from an object with a single required logs array. The list
 * adapter is resolved from the Moshi instance once, at construction, and it handles every
 * RemoteLogSvModel element. This class therefore deals only with the surrounding object and the
 * required-key checks.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RemoteLogBatchSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteLogBatchSvModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("logs")

    /**
     * Types.newParameterizedType builds the List<RemoteLogSvModel> type so Moshi can choose an
     * adapter for the element type, which a raw List class would not carry.
     */
    private val listAdapter: JsonAdapter<List<RemoteLogSvModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RemoteLogSvModel::class.java),
            emptySet(),
            "logs"
        )

    override fun fromJson(reader: JsonReader): RemoteLogBatchSvModel {
        var logs: List<RemoteLogSvModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> logs = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logs", "logs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty array gives an empty list and passes. Only a missing key or a JSON null fails.
        return logs?.let {
            RemoteLogBatchSvModel(it)
        } ?: throw Util.missingProperty("logs", "logs", reader)
    }

    override fun toJson(writer: JsonWriter, value: RemoteLogBatchSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logs")
        listAdapter.toJson(writer, value.logs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${RemoteLogBatchSvModel::class.java.simpleName})"
}
