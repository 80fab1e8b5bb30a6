/*
 * Converts ElevationGranularDataSvModel to and from JSON with keys datetime,
 * interval_duration_seconds and elevation_change. Reading and writing share the string, int and
 * double delegates created from the Moshi instance at construction. fromJson accepts keys in any
 * order and ignores unknown ones. It builds the model only once all three keys have been read with
 * non-null values. toJson mirrors this with a fixed key order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ElevationGranularDataSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElevationGranularDataSvModel>() {

  /**
   * Positions in this list drive the when in fromJson, so adding or reordering a key means
   * updating the branch numbers to match.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime",
          "interval_duration_seconds",
          "elevation_change")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "elevationChange")

  public override fun toString(): String = "GeneratedJsonAdapter(ElevationGranularDataSvModel)"

  public override fun fromJson(reader: JsonReader): ElevationGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var elevationChange: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime",
            reader)
        1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds",
            "interval_duration_seconds", reader)
        2 -> elevationChange = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elevationChange",
            "elevation_change", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue is still needed after skipName; without it the unknown key's value would be
          // read as the next name. A pair such as "gain": 3.2 is dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ElevationGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        elevationChange = elevationChange ?: throw Util.missingProperty("elevationChange", "elevation_change",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ElevationGranularDataSvModel?) {
    // Refusing null here means the object writes below always have a value to write. Wrapping the
    // adapter with nullSafe() is the way to write a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value.intervalDurationSeconds)
    writer.name("elevation_change")
    doubleAdapter.toJson(writer, value.elevationChange)
    writer.endObject()
  }
}
