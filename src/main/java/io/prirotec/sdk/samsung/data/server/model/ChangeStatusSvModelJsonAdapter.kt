/*
 * Reads and writes ChangeStatusSvModel as a two-key JSON object. fromJson matches keys by index
 * against options, skips unknown keys with their values, and throws if either key is null or
 * absent; toJson always emits sources_of_data then status.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangeStatusSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangeStatusSvModel>() {
  /**
   * Indices 0 and 1 returned by selectName refer to these keys in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sources_of_data", "status")

  private val sourceOfDataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sourceOfData")

  private val statusAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "status")

  /**
   * 41 = 21 prefix characters + 19 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChangeStatusSvModel").append(')') }

  override fun fromJson(reader: JsonReader): ChangeStatusSvModel {
    var sourceOfData: String? = null
    var status: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceOfData = sourceOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
            "sources_of_data", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without this the unknown key's value would be read next as if it were a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeStatusSvModel(
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
        )
  }

  /**
   * Passing null throws instead of writing JSON null; wrapping this adapter with nullSafe handles
   * null before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: ChangeStatusSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sources_of_data")
    sourceOfDataAdapter.toJson(writer, value_.sourceOfData)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
