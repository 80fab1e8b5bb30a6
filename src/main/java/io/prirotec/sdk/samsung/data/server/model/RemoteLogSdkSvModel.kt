/*
 * Describes the sdk JSON object; id, version and framework are all required non-null strings.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteLogSdkSvModel(
  @Json(name = "id")
  val sdkID: String,
  @Json(name = "version")
  val sdkVersion: String,
  @Json(name = "framework")
  val sdkFramework: String
)
