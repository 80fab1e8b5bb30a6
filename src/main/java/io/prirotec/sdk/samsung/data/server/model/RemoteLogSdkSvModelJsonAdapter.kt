/*
 * Converts RemoteLogSdkSvModel to and from a JSON object keyed id, version and framework. fromJson
 * reads the keys in any order and drops unknown ones. It requires all three as non-null strings,
 * failing with unexpectedNull for an explicit null and with missingProperty for an absent key.
 * toJson writes the keys in a fixed order and rejects a null model.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteLogSdkSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteLogSdkSvModel>() {
  /**
   * The order sets the indices selectName returns: id is 0, version is 1 and framework is 2,
   * matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "framework")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sdkID")

  public override fun fromJson(reader: JsonReader): RemoteLogSdkSvModel {
    var sdkID: String? = null
    var sdkVersion: String? = null
    var sdkFramework: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is accepted, and the last value read wins because each branch simply
      // reassigns its local variable.
      when (reader.selectName(options)) {
        0 -> sdkID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkID", "id",
            reader)
        1 -> sdkVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkVersion",
            "version", reader)
        2 -> sdkFramework = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkFramework",
            "framework", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteLogSdkSvModel(
        sdkID = sdkID ?: throw Util.missingProperty("sdkID", "id", reader),
        sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "version", reader),
        sdkFramework = sdkFramework ?: throw Util.missingProperty("sdkFramework", "framework",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteLogSdkSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.sdkID)
    writer.name("version")
    stringAdapter.toJson(writer, value_.sdkVersion)
    writer.name("framework")
    stringAdapter.toJson(writer, value_.sdkFramework)
    writer.endObject()
  }

  /**
   * A capacity of 41 equals 21 characters of prefix, 19 of class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RemoteLogSdkSvModel").append(')') }
}
