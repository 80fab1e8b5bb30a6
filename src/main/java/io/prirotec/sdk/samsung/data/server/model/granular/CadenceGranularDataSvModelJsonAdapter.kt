/*
 * Converts CadenceGranularDataSvModel to and from JSON with keys datetime,
 * interval_duration_seconds and cadence_rpm. Each field type has its own delegate adapter, built
 * once from the Moshi instance in the constructor and reused for every read and write. fromJson
 * collects values in nullable locals in whatever key order arrives and checks that each is present
 * only after the object closes. toJson always writes the three keys in declaration order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CadenceGranularDataSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CadenceGranularDataSvModel>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime",
          "interval_duration_seconds",
          "cadence_rpm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")

  /**
   * The interval goes through the primitive int adapter, so the JSON number must be exactly
   * representable as an Int; a fractional value such as 1.5 is rejected by the reader.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "intervalDurationSeconds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "cadenceRpm")

  public override fun toString(): String = "GeneratedJsonAdapter(CadenceGranularDataSvModel)"

  public override fun fromJson(reader: JsonReader): CadenceGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var cadenceRpm: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime",
            reader)
        // Each branch fails fast on an explicit null, because a null local is reserved for a key
        // that never appeared.
        1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalDurationSeconds",
            "interval_duration_seconds", reader)
        2 -> cadenceRpm = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cadenceRpm",
            "cadence_rpm", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"cadence_rpm": 85.0, "datetime": "x", "interval_duration_seconds": 60} fills
    // all three locals despite the key order and yields a model. Dropping
    // interval_duration_seconds throws missingProperty here instead.
    return CadenceGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?: throw
            Util.missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        cadenceRpm = cadenceRpm ?: throw Util.missingProperty("cadenceRpm", "cadence_rpm", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CadenceGranularDataSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value.intervalDurationSeconds)
    writer.name("cadence_rpm")
    doubleAdapter.toJson(writer, value.cadenceRpm)
    writer.endObject()
  }
}
