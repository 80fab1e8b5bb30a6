/*
 * Converts TemperatureObjectSvModel to and from JSON using two child adapters, a double adapter
 * for the reading and a string adapter for the type. fromJson matches each key against the options
 * table, keeps the last value it sees for each one, and skips unknown keys. After endObject it
 * requires both values. toJson writes them back in table order.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNUSED_VALUE", "MemberVisibilityCanBePrivate")
internal class TemperatureObjectSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<TemperatureObjectSvModel>() {
  /**
   * The order here fixes the branch indices: 0 is temperature_celsius and 1 is measurement_type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("temperature_celsius", "measurement_type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "temperatureCelsius")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "measurementType")

  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(TemperatureObjectSvModel)") }

  override fun fromJson(reader: JsonReader): TemperatureObjectSvModel {
    var temperatureCelsius: Double? = null
    var measurementType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null from either child adapter raises unexpectedNull at once, naming the property and
        // the JSON key.
        0 -> temperatureCelsius = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperatureCelsius", "temperature_celsius", reader)
        1 -> measurementType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measurementType", "measurement_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"temperature_celsius":36.6,"unit":"C"} skips unit, then fails here because
    // measurement_type never appeared.
    return TemperatureObjectSvModel(
        temperatureCelsius = temperatureCelsius ?: throw Util.missingProperty("temperatureCelsius", "temperature_celsius", reader),
        measurementType = measurementType ?: throw Util.missingProperty("measurementType", "measurement_type", reader)
    )
  }

  /**
   * Passing null throws instead of writing a JSON null. A non-null value produces exactly two
   * keys, with no optional fields to omit.
   */
  override fun toJson(writer: JsonWriter, value_: TemperatureObjectSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("temperature_celsius")
    doubleAdapter.toJson(writer, value_.temperatureCelsius)
    writer.name("measurement_type")
    stringAdapter.toJson(writer, value_.measurementType)
    writer.endObject()
  }
}
