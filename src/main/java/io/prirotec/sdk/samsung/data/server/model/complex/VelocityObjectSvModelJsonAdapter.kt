/*
 * Translates VelocityObjectSvModel to and from a JSON object with two required keys. fromJson
 * matches the keys by index against a prebuilt options table, sends numbers to the double adapter
 * and text to the string adapter, and keeps the values in nullable locals until the object closes.
 * Construction then fails if either value is absent. toJson mirrors this and writes speed first,
 * then direction.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNUSED_VALUE", "MemberVisibilityCanBePrivate")
internal class VelocityObjectSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<VelocityObjectSvModel>() {
  /**
   * selectName compares incoming keys against this table and returns the index of the matching
   * entry, or -1 if there is none.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("speed_meters_per_second",
      "direction")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "speedMetersPerSecond")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "direction")

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(VelocityObjectSvModel)") }

  override fun fromJson(reader: JsonReader): VelocityObjectSvModel {
    var speedMetersPerSecond: Double? = null
    var direction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 carries speed_meters_per_second into speedMetersPerSecond, and a JSON null there
        // throws immediately.
        0 -> speedMetersPerSecond = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speedMetersPerSecond",
            "speed_meters_per_second", reader)
        1 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
            "direction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are consumed along with their values, so a payload with extra keys still
          // parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"direction":"N"} leaves speedMetersPerSecond null, so missingProperty reports
    // speed_meters_per_second and direction is never checked.
    return VelocityObjectSvModel(
        speedMetersPerSecond = speedMetersPerSecond ?: throw Util.missingProperty("speedMetersPerSecond",
            "speed_meters_per_second", reader),
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VelocityObjectSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("speed_meters_per_second")
    doubleAdapter.toJson(writer, value_.speedMetersPerSecond)
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.endObject()
  }
}
