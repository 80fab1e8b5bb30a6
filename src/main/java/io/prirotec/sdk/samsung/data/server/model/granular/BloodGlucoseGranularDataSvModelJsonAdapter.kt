/*
 * Moshi adapter that maps BloodGlucoseGranularDataSvModel to a JSON object with the keys datetime
 * and blood_glucose_mg_per_dL. Reading accepts any key order and skips unknown names, but both
 * values must be present and non-null. Writing always emits both keys in one fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BloodGlucoseGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BloodGlucoseGranularDataSvModel>() {
  /**
   * The key keeps the mixed-case spelling dL, and selectName matches only that exact spelling, so
   * blood_glucose_mg_per_dl would be skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime",
      "blood_glucose_mg_per_dL")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  /**
   * Values are read as Double, so an integer in the JSON such as 110 becomes 110.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "bloodGlucoseMgPerDl")

  override fun toString(): String = "GeneratedJsonAdapter(BloodGlucoseGranularDataSvModel)"

  override fun fromJson(reader: JsonReader): BloodGlucoseGranularDataSvModel {
    var dateTime: String? = null
    var bloodGlucoseMgPerDl: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime",
            "datetime", reader)
        1 -> bloodGlucoseMgPerDl = doubleAdapter.fromJson(reader) ?:
            throw unexpectedNull("bloodGlucoseMgPerDl", "blood_glucose_mg_per_dL", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so an object that lacks either key throws
    // missingProperty once it has been fully read.
    return BloodGlucoseGranularDataSvModel(
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        bloodGlucoseMgPerDl = bloodGlucoseMgPerDl ?:
            throw missingProperty("bloodGlucoseMgPerDl", "blood_glucose_mg_per_dL", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BloodGlucoseGranularDataSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("blood_glucose_mg_per_dL")
    doubleAdapter.toJson(writer, value.bloodGlucoseMgPerDl)
    writer.endObject()
  }
}
