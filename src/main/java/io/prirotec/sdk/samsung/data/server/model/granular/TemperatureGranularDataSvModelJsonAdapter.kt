/*
 * Converts one temperature reading between a JSON object and TemperatureGranularDataSvModel. A
 * single String adapter serves both datetime and measurement_type, and one Double adapter serves
 * temperature_celsius. Reading collects values in nullable locals by option index and constructs
 * the model after endObject, so the key order in the input does not matter. Writing always emits
 * datetime, temperature_celsius and measurement_type, in that order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemperatureGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TemperatureGranularDataSvModel>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime", "temperature_celsius", "measurement_type")

  /**
   * This adapter is shared by datetime and measurement_type because both are strings, though only
   * the first property's name is passed here.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "temperatureCelsius")

  /**
   * 52 = 21 prefix characters + 30 for the model name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TemperatureGranularDataSvModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): TemperatureGranularDataSvModel {
    var dateTime: String? = null
    var temperatureCelsius: Double? = null
    var measurementType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // This returns 0, 1 or 2 by position in options, or -1 for any other key, whose name and
      // value are then both skipped.
      when (reader.selectName(options)) {
        0 -> {
          dateTime = stringAdapter.fromJson(reader)
          if (dateTime == null) {
            throw Util.unexpectedNull("dateTime", "datetime", reader)
          }
        }
        1 -> {
          temperatureCelsius = doubleAdapter.fromJson(reader)
          if (temperatureCelsius == null) {
            throw Util.unexpectedNull("temperatureCelsius", "temperature_celsius", reader)
          }
        }
        2 -> {
          measurementType = stringAdapter.fromJson(reader)
          if (measurementType == null) {
            throw Util.unexpectedNull("measurementType", "measurement_type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appears leaves its local null, and the elvis throws a missing-property
    // error; for example, an object holding only datetime and temperature_celsius fails on
    // measurementType.
    return TemperatureGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        temperatureCelsius = temperatureCelsius ?: throw Util.missingProperty("temperatureCelsius",
            "temperature_celsius", reader),
        measurementType = measurementType ?: throw Util.missingProperty("measurementType",
            "measurement_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TemperatureGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value_.dateTime)
    writer.name("temperature_celsius")
    doubleAdapter.toJson(writer, value_.temperatureCelsius)
    writer.name("measurement_type")
    stringAdapter.toJson(writer, value_.measurementType)
    writer.endObject()
  }
}
