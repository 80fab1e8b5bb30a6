/*
 * Serializes DeleteUserFromRookSvModel as a one-key JSON object and parses it back, ignoring any
 * other keys and failing if data_source is null or missing.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteUserFromRookSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteUserFromRookSvModel>() {
  /**
   * With one option, selectName yields only 0 for data_source or -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data_source")

  private val dataSourceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dataSource")

  /**
   * 47 = 21 prefix characters + 25 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeleteUserFromRookSvModel").append(')') }

  override fun fromJson(reader: JsonReader): DeleteUserFromRookSvModel {
    var dataSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dataSource = dataSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSource",
            "data_source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Reached only after every key has been consumed, so the reader sits past the object when the
    // model is returned.
    reader.endObject()
    return DeleteUserFromRookSvModel(
        dataSource = dataSource ?: throw Util.missingProperty("dataSource", "data_source", reader)
        )
  }

  /**
   * A null value throws NullPointerException; callers needing null support wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: DeleteUserFromRookSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data_source")
    dataSourceAdapter.toJson(writer, value_.dataSource)
    writer.endObject()
  }
}
