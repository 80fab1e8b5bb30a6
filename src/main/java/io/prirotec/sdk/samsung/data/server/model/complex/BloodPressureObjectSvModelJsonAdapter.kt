/*
 * Converts BloodPressureObjectSvModel to and from a JSON object through Moshi's streaming reader
 * and writer. fromJson reads the keys in a single pass into two nullable locals, and builds the
 * model only after the closing brace, so both keys must be present and non-null. toJson writes the
 * same two keys in a fixed order, and one shared double adapter serves both fields.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNUSED_VALUE", "MemberVisibilityCanBePrivate")
internal class BloodPressureObjectSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<BloodPressureObjectSvModel>() {
  /**
   * Positions in this table are the indices that selectName returns below: 0 means systolic_bp and
   * 1 means diastolic_bp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("systolic_bp", "diastolic_bp")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "systolicBp")

  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(BloodPressureObjectSvModel)") }

  override fun fromJson(reader: JsonReader): BloodPressureObjectSvModel {
    var systolicBp: Double? = null
    var diastolicBp: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. A key that is not in
      // the table yields -1.
      when (reader.selectName(options)) {
        0 -> systolicBp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systolicBp",
            "systolic_bp", reader)
        1 -> diastolicBp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diastolicBp",
            "diastolic_bp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"systolic_bp":120.0} the loop ends with diastolicBp still null, so
    // missingProperty reports diastolic_bp.
    return BloodPressureObjectSvModel(
        systolicBp = systolicBp ?: throw Util.missingProperty("systolicBp", "systolic_bp", reader),
        diastolicBp = diastolicBp ?: throw Util.missingProperty("diastolicBp", "diastolic_bp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BloodPressureObjectSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("systolic_bp")
    doubleAdapter.toJson(writer, value_.systolicBp)
    writer.name("diastolic_bp")
    doubleAdapter.toJson(writer, value_.diastolicBp)
    writer.endObject()
  }
}
