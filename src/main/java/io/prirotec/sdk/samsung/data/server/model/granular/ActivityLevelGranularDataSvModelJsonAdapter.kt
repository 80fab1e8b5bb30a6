/*
 * Reads and writes ActivityLevelGranularDataSvModel as a JSON object with the keys datetime and
 * activity_level, using Moshi delegate adapters. fromJson accepts the keys in any order, ignores
 * any others, and requires both. toJson always writes both keys in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ActivityLevelGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityLevelGranularDataSvModel>() {
  /**
   * selectName returns 0 for datetime and 1 for activity_level, which matches the branches of the
   * when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime", "activity_level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "activityLevel")

  override fun toString(): String = "GeneratedJsonAdapter(ActivityLevelGranularDataSvModel)"

  /**
   * Example: {"activity_level":3,"datetime":"d"} gives activityLevel 3, while {"datetime":"d"}
   * alone throws missingProperty for activityLevel after endObject.
   */
  override fun fromJson(reader: JsonReader): ActivityLevelGranularDataSvModel {
    var dateTime: String? = null
    var activityLevel: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime",
            "datetime", reader)
        // A repeated activity_level key overwrites the earlier value, and a null value fails at
        // once through unexpectedNull.
        1 -> activityLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull("activityLevel",
            "activity_level", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityLevelGranularDataSvModel(
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        activityLevel = activityLevel ?: throw missingProperty("activityLevel", "activity_level",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityLevelGranularDataSvModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("activity_level")
    intAdapter.toJson(writer, value.activityLevel)
    writer.endObject()
  }
}
