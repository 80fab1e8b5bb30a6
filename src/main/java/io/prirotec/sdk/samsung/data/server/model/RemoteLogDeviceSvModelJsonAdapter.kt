/*
 * Converts RemoteLogDeviceSvModel to and from a JSON object whose keys brand, model and os_version
 * must all hold non-null strings. fromJson matches each key against options and stores its value
 * in a local variable. It builds the model only after the closing brace, so a missing key is found
 * only once the whole object is read. toJson writes the three keys in a fixed order through one
 * shared string adapter.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteLogDeviceSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteLogDeviceSvModel>() {
  /**
   * The order here sets the indices the when branches in fromJson rely on: brand is 0, model is 1
   * and os_version is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "model",
      "os_version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "deviceBrand")

  public override fun fromJson(reader: JsonReader): RemoteLogDeviceSvModel {
    var deviceBrand: String? = null
    var deviceModel: String? = null
    var deviceOsVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key returns -1 and is skipped with its value, so an object that also carries
      // an extra key like "x":1 still parses. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> deviceBrand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceBrand",
            "brand", reader)
        1 -> deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
            "model", reader)
        2 -> deviceOsVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceOsVersion",
            "os_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteLogDeviceSvModel(
        deviceBrand = deviceBrand ?: throw Util.missingProperty("deviceBrand", "brand", reader),
        deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "model", reader),
        deviceOsVersion = deviceOsVersion ?: throw Util.missingProperty("deviceOsVersion",
            "os_version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteLogDeviceSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.deviceBrand)
    writer.name("model")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.deviceOsVersion)
    writer.endObject()
  }

  /**
   * A capacity of 44 is exactly 21 characters of prefix, 22 of class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RemoteLogDeviceSvModel").append(')') }
}
