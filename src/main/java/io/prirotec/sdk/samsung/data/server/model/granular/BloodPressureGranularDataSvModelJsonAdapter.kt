/*
 * Converts BloodPressureGranularDataSvModel to and from a JSON object keyed datetime, systolic_bp
 * and diastolic_bp. fromJson reads the object in one pass and matches each key against the options
 * table. It stores each value in a nullable local and builds the model only after the object
 * closes. toJson writes the three keys in a fixed order with the same delegate adapters.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BloodPressureGranularDataSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BloodPressureGranularDataSvModel>() {

  /**
   * The index order here is the contract for the when branches in fromJson: datetime is 0,
   * systolic_bp is 1 and diastolic_bp is 2.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime",
          "systolic_bp",
          "diastolic_bp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")

  /**
   * One double adapter serves both pressure fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "systolicBp")

  public override fun toString(): String = "GeneratedJsonAdapter(BloodPressureGranularDataSvModel)"

  public override fun fromJson(reader: JsonReader): BloodPressureGranularDataSvModel {
    // Null means the key has not been seen yet, so a missing key can be detected at the end. A
    // repeated key simply overwrites, so the last value wins.
    var dateTime: String? = null
    var systolicBp: Double? = null
    var diastolicBp: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime",
            reader)
        1 -> systolicBp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systolicBp",
            "systolic_bp", reader)
        2 -> diastolicBp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diastolicBp",
            "diastolic_bp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned, so an extra key such as
          // "pulse": 72 is simply dropped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BloodPressureGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        systolicBp = systolicBp ?: throw Util.missingProperty("systolicBp", "systolic_bp", reader),
        diastolicBp = diastolicBp ?: throw Util.missingProperty("diastolicBp", "diastolic_bp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BloodPressureGranularDataSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("systolic_bp")
    doubleAdapter.toJson(writer, value.systolicBp)
    writer.name("diastolic_bp")
    doubleAdapter.toJson(writer, value.diastolicBp)
    writer.endObject()
  }
}
