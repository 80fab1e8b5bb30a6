/*
 * Describes the log_info JSON object: level and action are required strings, while data_type,
 * data_datetime, via and extra may be null or absent.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteLogInfoSvModel(
  @Json(name = "level")
  val infoLevel: String,
  @Json(name = "action")
  val infoAction: String,
  @Json(name = "data_type")
  val infoDataType: String?,
  @Json(name = "data_datetime")
  val infoDataTypeTimestamp: String?,
  @Json(name = "via")
  val infoOrigin: String?,
  @Json(name = "extra")
  val infoExtra: String?
)
