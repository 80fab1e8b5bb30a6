/*
 * Models the top-level remote log entry: action_datetime, platform, sdk, device_info and log_info
 * are required, while user_id, client_uuid, app_version and environment may be null. The three
 * nested objects hold the sdk, device and info models.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteLogSvModel(
  @Json(name = "action_datetime")
  val timestamp: String,
  @Json(name = "user_id")
  val userID: String?,
  @Json(name = "client_uuid")
  val clientUUID: String?,
  @Json(name = "platform")
  val platform: String,
  @Json(name = "app_version")
  val appVersion: String?,
  @Json(name = "environment")
  val environment: String?,
  @Json(name = "sdk")
  val sdk: RemoteLogSdkSvModel,
  @Json(name = "device_info")
  val device: RemoteLogDeviceSvModel,
  @Json(name = "log_info")
  val info: RemoteLogInfoSvModel
)
