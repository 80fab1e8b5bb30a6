/*
 * Converts one traveled-distance sample between a JSON object and
 * TraveledDistanceGranularDataSvModel. Each property is read through its own typed adapter into a
 * nullable local. Null values throw as soon as they are read, while absent keys are detected only
 * when the model is constructed after the closing brace. The output always holds exactly the three
 * keys in declaration order, because toJson writes each of them unconditionally.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TraveledDistanceGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TraveledDistanceGranularDataSvModel>() {
  /**
   * Changing a name here changes which JSON key is accepted, and its position must stay aligned
   * with the when branch that handles it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime", "interval_duration_seconds",
      "traveled_distance_meters")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "traveledDistanceMeters")

  /**
   * 57 is the exact length: a 21-character prefix, a 35-character model name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("TraveledDistanceGranularDataSvModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): TraveledDistanceGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var traveledDistanceMeters: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example,
      // {"datetime":"t","extra":1,"interval_duration_seconds":60,"traveled_distance_meters":12.5}
      // yields the indices 0, -1, 1 and 2, so extra is skipped and the model is built.
      when (reader.selectName(options)) {
        0 -> {
          dateTime = stringAdapter.fromJson(reader)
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
          traveledDistanceMeters = doubleAdapter.fromJson(reader)
          if (traveledDistanceMeters == null) {
            throw Util.unexpectedNull("traveledDistanceMeters", "traveled_distance_meters",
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
    // For example, input without traveled_distance_meters passes the loop but throws here, and the
    // error names both traveledDistanceMeters and the JSON key.
    return TraveledDistanceGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds",
            "interval_duration_seconds", reader),
        traveledDistanceMeters = traveledDistanceMeters ?: throw Util.missingProperty("traveledDistanceMeters",
            "traveled_distance_meters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TraveledDistanceGranularDataSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject and endObject must bracket the pairs, and each name call is followed by exactly
    // one value write.
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("traveled_distance_meters")
    doubleAdapter.toJson(writer, value_.traveledDistanceMeters)
    writer.endObject()
  }
}
