/*
 * Reads and writes RemoteLogInfoSvModel as a JSON object. stringAdapter handles the required level
 * and action keys and rejects null. nullableStringAdapter handles the four optional keys, which
 * accept null or may be absent. fromJson collects values in local variables and checks the
 * required ones only after endObject. toJson always emits all six names in options order.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteLogInfoSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteLogInfoSvModel>() {
  /**
   * Positions 0 to 5 are the indices selectName returns, and the when branches in fromJson depend
   * on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "action", "data_type",
      "data_datetime", "via", "extra")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "infoLevel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "infoDataType")

  public override fun fromJson(reader: JsonReader): RemoteLogInfoSvModel {
    var infoLevel: String? = null
    var infoAction: String? = null
    var infoDataType: String? = null
    var infoDataTypeTimestamp: String? = null
    var infoOrigin: String? = null
    var infoExtra: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> infoLevel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoLevel",
            "level", reader)
        1 -> infoAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoAction",
            "action", reader)
        // Optional keys stay null when the JSON value is null or when the key never appears, so
        // {"level":"info","action":"sync"} yields four null fields.
        2 -> infoDataType = nullableStringAdapter.fromJson(reader)
        3 -> infoDataTypeTimestamp = nullableStringAdapter.fromJson(reader)
        4 -> infoOrigin = nullableStringAdapter.fromJson(reader)
        5 -> infoExtra = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent level or action throws missingProperty here. An explicit null for either key has
    // already thrown unexpectedNull inside the loop.
    return RemoteLogInfoSvModel(
        infoLevel = infoLevel ?: throw Util.missingProperty("infoLevel", "level", reader),
        infoAction = infoAction ?: throw Util.missingProperty("infoAction", "action", reader),
        infoDataType = infoDataType,
        infoDataTypeTimestamp = infoDataTypeTimestamp,
        infoOrigin = infoOrigin,
        infoExtra = infoExtra
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteLogInfoSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    stringAdapter.toJson(writer, value_.infoLevel)
    writer.name("action")
    stringAdapter.toJson(writer, value_.infoAction)
    writer.name("data_type")
    // Whether a null optional value is written as null or dropped along with its name depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.infoDataType)
    writer.name("data_datetime")
    nullableStringAdapter.toJson(writer, value_.infoDataTypeTimestamp)
    writer.name("via")
    nullableStringAdapter.toJson(writer, value_.infoOrigin)
    writer.name("extra")
    nullableStringAdapter.toJson(writer, value_.infoExtra)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RemoteLogInfoSvModel").append(')') }
}
