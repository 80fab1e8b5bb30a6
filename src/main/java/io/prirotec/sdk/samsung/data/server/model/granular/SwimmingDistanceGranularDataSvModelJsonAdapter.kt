/*
 * Converts one swimming-distance sample between a JSON object and
 * SwimmingDistanceGranularDataSvModel, using three Moshi adapters obtained once in the
 * constructor. Reading matches each key against a fixed option list and holds each value in a
 * nullable local. It builds the model only after the whole object is consumed, so keys may arrive
 * in any order. Writing emits the three keys in one fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SwimmingDistanceGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SwimmingDistanceGranularDataSvModel>() {
  /**
   * selectName returns an index by position in this list, so the order must match the when
   * branches: 0 datetime, 1 interval_duration_seconds, 2 swimming_distance_meters.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime", "interval_duration_seconds",
      "swimming_distance_meters")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "swimmingDistanceMeters")

  /**
   * The capacity of 57 is the exact length: 21 for the prefix, 35 for the model name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("SwimmingDistanceGranularDataSvModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): SwimmingDistanceGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var swimmingDistanceMeters: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> {
          dateTime = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected at once, and the error names both the Kotlin
          // property and the JSON key.
          if (dateTime == null) {
            throw Util.unexpectedNull("dateTime", "datetime", reader)
          }
        }
        1 -> {
          intervalDurationSeconds = intAdapter.fromJson(reader)
          if (intervalDurationSeconds == null) {
            throw Util.unexpectedNull("intervalDurationSeconds",
                "interval_duration_seconds", reader)
          }
        }
        2 -> {
          swimmingDistanceMeters = doubleAdapter.fromJson(reader)
          if (swimmingDistanceMeters == null) {
            throw Util.unexpectedNull("swimmingDistanceMeters", "swimming_distance_meters",
                reader)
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
    // Absence is checked only here, after endObject, so an object missing any key fails even if
    // every value present was valid; for example {"datetime":"t"} fails on
    // intervalDurationSeconds.
    return SwimmingDistanceGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds",
            "interval_duration_seconds", reader),
        swimmingDistanceMeters = swimmingDistanceMeters ?: throw Util.missingProperty("swimmingDistanceMeters",
            "swimming_distance_meters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SwimmingDistanceGranularDataSvModel?) {
    // A null model cannot be written by this method; wrapping the adapter with nullSafe() lets
    // null pass through as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("swimming_distance_meters")
    doubleAdapter.toJson(writer, value_.swimmingDistanceMeters)
    writer.endObject()
  }
}
