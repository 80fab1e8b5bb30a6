/*
 * Serializes RefreshRequestSvModel as an object with refresh_token and client_uuid, and one String
 * adapter serves both fields. fromJson scans the whole object before it checks for missing keys. A
 * null value is rejected as soon as it is read, but a missing key is reported only after
 * endObject, and refresh_token is checked before client_uuid.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshRequestSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshRequestSvModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "refresh_token",
        "client_uuid",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun fromJson(reader: JsonReader): RefreshRequestSvModel {
        var refreshToken: String? = null
        var clientUuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Option index 0 is refresh_token and index 1 is client_uuid, following the order
            // given to Options.of.
            when (reader.selectName(options)) {
                0 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                1 -> clientUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientUUID", "client_uuid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both keys are required. {"refresh_token": "a"} is read to the end and then throws
        // missingProperty for client_uuid.
        return RefreshRequestSvModel(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            clientUUID = clientUuid ?: throw Util.missingProperty("clientUUID", "client_uuid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshRequestSvModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("client_uuid")
        stringAdapter.toJson(writer, value.clientUUID)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the 21 characters of "GeneratedJsonAdapter(", plus the 21 of the
     * class's simple name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 43) {
        append("GeneratedJsonAdapter(")
        append(RefreshRequestSvModel::class.java.simpleName)
        append(")")
    }
}
