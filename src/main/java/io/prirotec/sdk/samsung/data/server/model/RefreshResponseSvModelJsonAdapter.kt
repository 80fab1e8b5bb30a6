/*
 * Reads and writes RefreshResponseSvModel as an object with access_token, refresh_token and
 * expires_in. The two tokens share one String adapter, and expires_in uses a Long adapter.
 * fromJson records each value in a nullable local and throws at once if a value is JSON null.
 * After endObject it throws missingProperty for the first absent key, checking in the order
 * access_token, refresh_token, expires_in.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshResponseSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshResponseSvModel>() {

    /**
     * Indices 0, 1 and 2 map to access_token, refresh_token and expires_in in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "refresh_token",
        "expires_in",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): RefreshResponseSvModel {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                // expires_in is read by the Long adapter, and a null result is rejected the same
                // way as the tokens.
                2 -> expiresIn = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Given {"access_token":"x","expires_in":3600}, parsing completes and then throws
        // missingProperty for refreshToken, because accessToken was present.
        return RefreshResponseSvModel(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshResponseSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("expires_in")
        longAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }

    /**
     * The capacity of 44 is 21 characters for "GeneratedJsonAdapter(", 22 for the simple name and
     * 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 44) {
        append("GeneratedJsonAdapter(")
        append(RefreshResponseSvModel::class.java.simpleName)
        append(")")
    }
}
