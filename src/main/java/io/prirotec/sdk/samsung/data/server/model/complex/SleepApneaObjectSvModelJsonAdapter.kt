/*
 * Reads and writes SleepApneaObjectSvModel as a two-key JSON object. The JSON key start_datetime
 * maps to the property startTime, so error messages name both spellings. fromJson collects values
 * during one pass over the keys and builds the model only after endObject. toJson writes both
 * keys, always in the same order.
 */
package io.prirotec.sdk.samsung.data.server.model.complex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNUSED_VALUE", "MemberVisibilityCanBePrivate")
internal class SleepApneaObjectSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<SleepApneaObjectSvModel>()
 {
  private val options: JsonReader.Options = JsonReader.Options.of("start_datetime", "sign")

  /**
   * One string adapter serves both fields. The name passed here is used only for Moshi's adapter
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startTime")

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(SleepApneaObjectSvModel)") }

  override fun fromJson(reader: JsonReader): SleepApneaObjectSvModel {
    var startTime: String? = null
    var sign: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 corresponds to the first entry in options, start_datetime. Its value is stored
        // as startTime without any parsing or date check.
        0 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "start_datetime", reader)
        1 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, including nested objects or arrays, are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"sign":"x"} reaches this point with startTime null, so the error cites startTime
    // and start_datetime.
    return SleepApneaObjectSvModel(
        startTime = startTime ?: throw Util.missingProperty("startTime", "start_datetime", reader),
        sign = sign ?: throw Util.missingProperty("sign", "sign", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SleepApneaObjectSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start_datetime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("sign")
    stringAdapter.toJson(writer, value_.sign)
    writer.endObject()
  }
}
