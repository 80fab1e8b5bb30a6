/*
 * Converts BreathingGranularDataSvModel to and from a two-key JSON object. fromJson accepts the
 * keys in any order, keeps each value in a nullable local and constructs the model only after
 * endObject, so both keys must be present. toJson writes datetime, then breaths_per_min.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BreathingGranularDataSvModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BreathingGranularDataSvModel>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("datetime",
          "breaths_per_min")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dateTime")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "breathsPerMin")

  public override fun toString(): String = "GeneratedJsonAdapter(BreathingGranularDataSvModel)"

  public override fun fromJson(reader: JsonReader): BreathingGranularDataSvModel {
    var dateTime: String? = null
    var breathsPerMin: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for datetime, 1 for breaths_per_min and -1 for any other key, following
      // the order in options.
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws at once instead of being treated as absent.
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime",
            reader)
        1 -> breathsPerMin = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breathsPerMin",
            "breaths_per_min", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must come before construction. After it, a local that is still null means the key
    // never appeared, so {"datetime": "x"} fails on breaths_per_min.
    reader.endObject()
    return BreathingGranularDataSvModel(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        breathsPerMin = breathsPerMin ?: throw Util.missingProperty("breathsPerMin", "breaths_per_min",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BreathingGranularDataSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("breaths_per_min")
    doubleAdapter.toJson(writer, value.breathsPerMin)
    writer.endObject()
  }
}
