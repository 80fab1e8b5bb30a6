/*
 * Maps PositionObjectSvModel to and from a JSON object with lat and lng keys. fromJson gathers
 * each value into a nullable local while scanning the keys, then checks that both were found
 * before it builds the model. toJson always writes lat before lng.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNUSED_VALUE", "MemberVisibilityCanBePrivate")
internal class PositionObjectSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<PositionObjectSvModel>() {
  /**
   * selectName returns 0 for lat and 1 for lng, and the when branches depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PositionObjectSvModel)") }

  override fun fromJson(reader: JsonReader): PositionObjectSvModel {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key fails at once through unexpectedNull, before the rest of the
        // object is read.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // extra fields are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing checks run in argument order: with neither key present, lat is the one reported.
    return PositionObjectSvModel(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PositionObjectSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
