/*
 * Maps CreateRookUserSvModel to and from a JSON object with user_id and sources_of_data. fromJson
 * fills nullable locals per matched key and validates them at the end; toJson writes both keys in
 * declaration order.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateRookUserSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateRookUserSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "sources_of_data")

  /**
   * One String adapter handles both fields, since both properties are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  /**
   * 43 = 21 prefix characters + 21 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateRookUserSvModel").append(')')
      }

  override fun fromJson(reader: JsonReader): CreateRookUserSvModel {
    var userID: String? = null
    var sourceOfData: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present user_id whose value is JSON null fails here, before the object is finished.
        0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id",
            reader)
        1 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
            "sources_of_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"user_id":"a"} the loop ends with sourceOfData still null, so construction throws
    // missingProperty for sources_of_data.
    return CreateRookUserSvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: CreateRookUserSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userID)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value_.sourceOfData)
    writer.endObject()
  }
}
