/*
 * Converts token responses between JSON and AuthorizeResponseSvModel in one streaming pass.
 * fromJson gathers fields into nullable locals and throws on an explicit JSON null as soon as it
 * is read, or on an absent key when the model is built; toJson writes the keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthorizeResponseSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorizeResponseSvModel>() {
  /**
   * Order matters: selectName returns the index of the matched key in this list, so 0, 1 and 2 in
   * fromJson must stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in")

  /**
   * Serves both string fields, access and refresh token, for reading and writing.
   */
  private val accessTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val expiresInAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresIn")

  /**
   * Capacity 46 is the exact length: 21 characters of prefix, 24 of the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AuthorizeResponseSvModel").append(')') }

  override fun fromJson(reader: JsonReader): AuthorizeResponseSvModel {
    var accessToken: String? = null
    var refreshToken: String? = null
    var _expiresIn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> accessToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> refreshToken = accessTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
            "refresh_token", reader)
        2 -> _expiresIn = expiresInAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so missingProperty throws naming both the property and
    // the JSON key.
    return AuthorizeResponseSvModel(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
        expiresIn = _expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AuthorizeResponseSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    accessTokenAdapter.toJson(writer, value_.accessToken)
    writer.name("refresh_token")
    accessTokenAdapter.toJson(writer, value_.refreshToken)
    writer.name("expires_in")
    expiresInAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
