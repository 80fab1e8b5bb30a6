/*
 * Reads and writes SleepSummaryExtraDataSvModel as a JSON object with one key, sleep_apnea. The
 * list itself goes to a list adapter that is built once in the constructor. fromJson keeps any
 * null it reads, so a missing key and a null key both give a null list.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.prirotec.sdk.samsung.data.server.model.complex.SleepApneaObjectSvModel

import norlevex.StringBuilderFactory
import norlevex.MoshiAdapters

class SleepSummaryExtraDataSvModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SleepSummaryExtraDataSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sleep_apnea")

  /**
   * Both directions share this one list adapter. Its element type comes from the parameterized
   * List type.
   */
  private val nullableListOfSleepApneaObjectSvModelAdapter:
      JsonAdapter<List<SleepApneaObjectSvModel>?> = MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, SleepApneaObjectSvModel::class.java),
      "sleepApnea", "adapter(...)")

  override fun toString(): String = StringBuilderFactory.createString(50,
      "GeneratedJsonAdapter(SleepSummaryExtraDataSvModel)")

  override fun fromJson(reader: JsonReader): SleepSummaryExtraDataSvModel {
    var sleepApnea: List<SleepApneaObjectSvModel>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for sleep_apnea and -1 for any other key. If sleep_apnea repeats, the
      // later list replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> sleepApnea = nullableListOfSleepApneaObjectSvModelAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SleepSummaryExtraDataSvModel(
        sleepApnea = sleepApnea
    )
  }

  /**
   * The key is always written, even when the list is null. A null model is rejected instead of
   * being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: SleepSummaryExtraDataSvModel?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sleep_apnea")
    nullableListOfSleepApneaObjectSvModelAdapter.toJson(writer, `value`.sleepApnea)
    writer.endObject()
  }
}
