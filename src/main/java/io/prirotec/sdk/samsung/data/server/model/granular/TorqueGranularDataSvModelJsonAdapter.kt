/*
 * Converts one torque sample between a JSON object and TorqueGranularDataSvModel, using string,
 * int and double adapters fetched from Moshi at construction. fromJson walks the object once and
 * routes each recognised key to its typed adapter. It rejects explicit nulls immediately, ignores
 * unknown keys and checks that all three values arrived only after endObject. toJson writes the
 * same three keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorqueGranularDataSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TorqueGranularDataSvModel>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime", "interval_duration_seconds",
      "torque_newton_meters")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dateTime")

  /**
   * interval_duration_seconds is read through this Int adapter, so a fractional or out-of-range
   * number such as 2.5 fails here instead of being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "torqueNewtonMeters")

  /**
   * 47 = 21 prefix characters + 25 for the model name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TorqueGranularDataSvModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): TorqueGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var torqueNewtonMeters: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dateTime = stringAdapter.fromJson(reader)
          if (dateTime == null) {
            throw Util.unexpectedNull("dateTime", "datetime", reader)
          }
        }
        1 -> {
          // A duplicate key re-reads the value here, and the later value replaces the earlier one.
          intervalDurationSeconds = intAdapter.fromJson(reader)
          if (intervalDurationSeconds == null) {
            throw Util.unexpectedNull("intervalDurationSeconds",
                "interval_duration_seconds", reader)
          }
        }
        2 -> {
          torqueNewtonMeters = doubleAdapter.fromJson(reader)
          if (torqueNewtonMeters == null) {
            throw Util.unexpectedNull("torqueNewtonMeters", "torque_newton_meters", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a whole nested object or array, so unknown keys of any shape
          // are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TorqueGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw Util.missingProperty("intervalDurationSeconds",
            "interval_duration_seconds", reader),
        torqueNewtonMeters = torqueNewtonMeters ?: throw Util.missingProperty("torqueNewtonMeters",
            "torque_newton_meters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TorqueGranularDataSvModel?) {
    // A null model cannot be encoded by this method; wrapping the adapter with nullSafe() lets
    // null pass through as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value_.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value_.intervalDurationSeconds)
    writer.name("torque_newton_meters")
    doubleAdapter.toJson(writer, value_.torqueNewtonMeters)
    writer.endObject()
  }
}
