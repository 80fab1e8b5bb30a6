/*
 * Maps WebhookSvModel to and from a flat JSON object of eight string fields. client_uuid, user_id
 * and environment may be absent or null. data_source, level, action, action_datetime and message
 * are required and fail on either null or absence. The key list in options, the when branches in
 * fromJson and the name calls in toJson share one order, so a change must be made in all three.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebhookSvModelJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<WebhookSvModel>() {
  /**
   * Indices 0 to 7 follow this order, and selectName gives -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_uuid", "user_id",
      "environment", "data_source", "level", "action", "action_datetime", "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientUUID")

  /**
   * This comes from the same String lookup as nullableStringAdapter. The non-null type is enforced
   * by the throws in fromJson, not by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dataSource")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WebhookSvModel").append(')') }

  override fun fromJson(reader: JsonReader): WebhookSvModel {
    var clientUUID: String? = null
    var userID: String? = null
    var environment: String? = null
    var dataSource: String? = null
    var level: String? = null
    var action: String? = null
    var actionDatetime: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value, and an unknown key is skipped together with any
      // nested value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> clientUUID = nullableStringAdapter.fromJson(reader)
        1 -> userID = nullableStringAdapter.fromJson(reader)
        2 -> environment = nullableStringAdapter.fromJson(reader)
        // A JSON null here throws at once, naming the property and the key. An absent key surfaces
        // only after endObject.
        3 -> dataSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSource",
            "data_source", reader)
        4 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        5 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        6 -> actionDatetime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("actionDatetime", "action_datetime", reader)
        7 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
      }
    }
    reader.endObject()
    // Nullable fields pass straight through, so an absent client_uuid and a null one give the same
    // model.
    return WebhookSvModel(
      clientUUID = clientUUID,
      userID = userID,
      environment = environment,
      dataSource = dataSource ?: throw Util.missingProperty("dataSource", "data_source", reader),
      level = level ?: throw Util.missingProperty("level", "level", reader),
      action = action ?: throw Util.missingProperty("action", "action", reader),
      actionDatetime = actionDatetime ?: throw Util.missingProperty("actionDatetime",
          "action_datetime", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  /**
   * A null argument throws instead of writing a JSON null; wrap the adapter with nullSafe() to
   * allow that.
   */
  override fun toJson(writer: JsonWriter, value_: WebhookSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_uuid")
    // Null values are emitted as JSON null, subject to the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.clientUUID)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userID)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("data_source")
    stringAdapter.toJson(writer, value_.dataSource)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("action_datetime")
    stringAdapter.toJson(writer, value_.actionDatetime)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
