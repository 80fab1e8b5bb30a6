/*
 * Moshi adapter that maps the datetime, interval_duration_seconds and steps keys to the three
 * properties of ActiveStepsGranularDataSvModel. fromJson collects the values in any order into
 * nullable locals, skips unknown keys, and builds the model once the object ends. toJson writes
 * the three keys back in a fixed order. All three fields are required.
 */
package io.prirotec.sdk.samsung.data.server.model.granular

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ActiveStepsGranularDataSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveStepsGranularDataSvModel>() {
  /**
   * selectName returns 0, 1 and 2 in the order these names are listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datetime",
      "interval_duration_seconds", "steps")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  /**
   * One Int adapter reads both the interval length and the step count.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "intervalDurationSeconds")

  override fun toString(): String = "GeneratedJsonAdapter(ActiveStepsGranularDataSvModel)"

  /**
   * Example: {"steps":120,"extra":[1,2],"datetime":"d","interval_duration_seconds":60} gives steps
   * 120 and interval 60, while "extra" takes the -1 branch and is skipped entirely.
   */
  override fun fromJson(reader: JsonReader): ActiveStepsGranularDataSvModel {
    var dateTime: String? = null
    var intervalDurationSeconds: Int? = null
    var steps: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime",
            "datetime", reader)
        1 -> intervalDurationSeconds = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("intervalDurationSeconds", "interval_duration_seconds", reader)
        2 -> steps = intAdapter.fromJson(reader) ?: throw unexpectedNull("steps", "steps", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any key is absent, for example interval_duration_seconds, missingProperty is thrown here,
    // after the whole object has already been consumed.
    return ActiveStepsGranularDataSvModel(
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        intervalDurationSeconds = intervalDurationSeconds ?:
            throw missingProperty("intervalDurationSeconds", "interval_duration_seconds", reader),
        steps = steps ?: throw missingProperty("steps", "steps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActiveStepsGranularDataSvModel?) {
    // Writing null directly always fails; null output needs a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("interval_duration_seconds")
    intAdapter.toJson(writer, value.intervalDurationSeconds)
    writer.name("steps")
    intAdapter.toJson(writer, value.steps)
    writer.endObject()
  }
}
