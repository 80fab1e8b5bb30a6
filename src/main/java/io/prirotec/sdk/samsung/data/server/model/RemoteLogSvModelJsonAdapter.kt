/*
 * Converts RemoteLogSvModel to and from a JSON object whose snake_case keys, such as
 * action_datetime, device_info and log_info, differ from the Kotlin property names. The options
 * table gives each known key an index, fromJson maps those indices onto local variables before
 * building the model, and toJson writes the same keys in the same order. The adapters for strings
 * and for the three nested objects are fetched once, when this adapter is constructed.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteLogSvModelJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<RemoteLogSvModel>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson match on them, so
   * adding or reordering a key here means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_datetime", "user_id",
      "client_uuid", "platform", "app_version", "environment", "sdk", "device_info", "log_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timestamp")

  /**
   * This comes from the same String lookup as stringAdapter but is typed as nullable; non-null
   * fields are enforced only by the throw checks in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userID")

  private val remoteLogSdkSvModelAdapter: JsonAdapter<RemoteLogSdkSvModel> =
      moshi.adapter(RemoteLogSdkSvModel::class.java, emptySet(), "sdk")

  private val remoteLogDeviceSvModelAdapter: JsonAdapter<RemoteLogDeviceSvModel> =
      moshi.adapter(RemoteLogDeviceSvModel::class.java, emptySet(), "device")

  private val remoteLogInfoSvModelAdapter: JsonAdapter<RemoteLogInfoSvModel> =
      moshi.adapter(RemoteLogInfoSvModel::class.java, emptySet(), "info")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RemoteLogSvModel").append(')') }

  override fun fromJson(reader: JsonReader): RemoteLogSvModel {
    var timestamp: String? = null
    var userID: String? = null
    var clientUUID: String? = null
    var platform: String? = null
    var appVersion: String? = null
    var environment: String? = null
    var sdk: RemoteLogSdkSvModel? = null
    var device: RemoteLogDeviceSvModel? = null
    var info: RemoteLogInfoSvModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped along with its value. If a key appears twice, the
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null on a required key fails here at once. A key that never appears is
        // caught only after endObject, by missingProperty.
        0 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "action_datetime", reader)
        // For optional keys, a JSON null and an absent key both leave the property null.
        1 -> userID = nullableStringAdapter.fromJson(reader)
        2 -> clientUUID = nullableStringAdapter.fromJson(reader)
        3 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        4 -> appVersion = nullableStringAdapter.fromJson(reader)
        5 -> environment = nullableStringAdapter.fromJson(reader)
        6 -> sdk = remoteLogSdkSvModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk",
            "sdk", reader)
        7 -> device = remoteLogDeviceSvModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("device", "device_info", reader)
        8 -> info = remoteLogInfoSvModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("info", "log_info", reader)
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared, so the error names
    // both the property and the key, for example timestamp and action_datetime.
    return RemoteLogSvModel(
      timestamp = timestamp ?: throw Util.missingProperty("timestamp", "action_datetime", reader),
      userID = userID,
      clientUUID = clientUUID,
      platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
      appVersion = appVersion,
      environment = environment,
      sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader),
      device = device ?: throw Util.missingProperty("device", "device_info", reader),
      info = info ?: throw Util.missingProperty("info", "log_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteLogSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_datetime")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("user_id")
    // A null userID is written as a JSON null, which the writer drops unless it is set to
    // serialize nulls.
    nullableStringAdapter.toJson(writer, value_.userID)
    writer.name("client_uuid")
    nullableStringAdapter.toJson(writer, value_.clientUUID)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("app_version")
    nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("environment")
    nullableStringAdapter.toJson(writer, value_.environment)
    writer.name("sdk")
    remoteLogSdkSvModelAdapter.toJson(writer, value_.sdk)
    writer.name("device_info")
    remoteLogDeviceSvModelAdapter.toJson(writer, value_.device)
    writer.name("log_info")
    remoteLogInfoSvModelAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
