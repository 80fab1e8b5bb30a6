/*
 * Converts HeartRateEventSvModel to and from JSON with Moshi, one key at a time. The constructor
 * builds a key table and one delegate adapter per value type, and fromJson and toJson reuse them
 * on every call. Reading gathers each field into a local and checks the four required fields only
 * after the object closes, then builds the model. Writing emits all thirteen keys in a fixed
 * order. Key strings live in three places (options, the model's @Json names and the writer calls),
 * and these must stay in step.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel

class HeartRateEventSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateEventSvModel>() {
  /**
   * selectName returns a key's position in this list, so this order fixes the numbers in
   * fromJson's when branches: hr_max_bpm is 4 and hrv_rmssd_granular_data_number is 12. Inserting
   * a key in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
      "sources_of_data", "was_the_user_under_physical_activity", "hr_max_bpm",
      "hr_minimum_bpm", "hr_avg_bpm", "hr_resting_bpm", "hr_granular_data_bpm",
      "hrv_avg_rmssd_number", "hrv_avg_sdnn_number", "hrv_sdnn_granular_data_number",
      "hrv_rmssd_granular_data_number")

  /**
   * One String adapter serves all three string keys, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")

  /**
   * javaObjectType selects the boxed Integer adapter, so a JSON null reads as null instead of
   * failing as a primitive int read would. The four bpm fields share this one adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "hrMaxBpm")

  /**
   * Each list adapter is built from a parameterized List<T> type, so every element goes through
   * the adapter for that granular model. An absent key and a JSON null both leave the list null.
   */
  private val nullableListOfHrGranularDataSvModelAdapter: JsonAdapter<List<HrGranularDataSvModel>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      HrGranularDataSvModel::class.java), emptySet(), "hrGranularDataBpm")

  /**
   * Both HRV averages share this adapter, boxed for the same reason as the Int adapter.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "hrvAvgRmssdNumber")

  private val nullableListOfHrvSdnnGranularDataSvModelAdapter:
      JsonAdapter<List<HrvSdnnGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrvSdnnGranularDataSvModel::class.java), emptySet(), "hrvSdnnGranularDataNumber")

  private val nullableListOfHrvRmssdGranularDataSvModelAdapter:
      JsonAdapter<List<HrvRmssdGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrvRmssdGranularDataSvModel::class.java), emptySet(), "hrvRmssdGranularDataNumber")

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(HeartRateEventSvModel)") }

  override fun fromJson(reader: JsonReader): HeartRateEventSvModel {
    // Every slot starts null, so after the loop a null required slot means that key never
    // appeared.
    var userID: String? = null
    var dateTime: String? = null
    var sourcesOfData: String? = null
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var hrMaxBpm: Int? = null
    var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null
    var hrRestingBpm: Int? = null
    var hrGranularDataBpm: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssdNumber: Double? = null
    var hrvAvgSdnnNumber: Double? = null
    var hrvSdnnGranularDataNumber: List<HrvSdnnGranularDataSvModel>? = null
    var hrvRmssdGranularDataNumber: List<HrvRmssdGranularDataSvModel>? = null
    reader.beginObject()
    // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier one,
    // and a later null on an optional field wipes out an earlier number.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null on a required key throws unexpectedNull at once, naming both the property
        // and its JSON key.
        0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
            "user_id", reader)
        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "datetime", reader)
        // The local is named sourcesOfData, while the model property and the error message use
        // sourceOfData.
        2 -> sourcesOfData = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
        3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader)
        4 -> hrMaxBpm = nullableIntAdapter.fromJson(reader)
        5 -> hrMinimumBpm = nullableIntAdapter.fromJson(reader)
        6 -> hrAvgBpm = nullableIntAdapter.fromJson(reader)
        7 -> hrRestingBpm = nullableIntAdapter.fromJson(reader)
        8 -> hrGranularDataBpm = nullableListOfHrGranularDataSvModelAdapter.fromJson(reader)
        9 -> hrvAvgRmssdNumber = nullableDoubleAdapter.fromJson(reader)
        10 -> hrvAvgSdnnNumber = nullableDoubleAdapter.fromJson(reader)
        11 -> hrvSdnnGranularDataNumber = nullableListOfHrvSdnnGranularDataSvModelAdapter
            .fromJson(reader)
        12 -> hrvRmssdGranularDataNumber = nullableListOfHrvRmssdGranularDataSvModelAdapter
            .fromJson(reader)
        -1 -> {
          // Unknown keys are dropped. skipName consumes the unmatched name, and skipValue discards
          // its whole value, even a nested object or array, so the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"user_id":"u1","datetime":"d","hr_max_bpm":null,"extra":1} selects 0, 1, 4 and -1.
    // It leaves sourcesOfData null, so missingProperty is thrown here for sources_of_data. A
    // missing required key therefore fails only after the whole object is read.
    return HeartRateEventSvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourcesOfData ?: throw Util.missingProperty("sourceOfData",
            "sources_of_data", reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?:
            throw Util.missingProperty("wasTheUserUnderPhysicalActivity",
        "was_the_user_under_physical_activity", reader),
        hrMaxBpm = hrMaxBpm,
        hrMinimumBpm = hrMinimumBpm,
        hrAvgBpm = hrAvgBpm,
        hrRestingBpm = hrRestingBpm,
        hrGranularDataBpm = hrGranularDataBpm,
        hrvAvgRmssdNumber = hrvAvgRmssdNumber,
        hrvAvgSdnnNumber = hrvAvgSdnnNumber,
        hrvSdnnGranularDataNumber = hrvSdnnGranularDataNumber,
        hrvRmssdGranularDataNumber = hrvRmssdGranularDataNumber)
  }

  override fun toJson(writer: JsonWriter, value: HeartRateEventSvModel?) {
    // Only a non-null event can be written; to allow null, wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, required ones first. Null optional fields are
    // still handed to their adapters; whether they then appear as null or are left out depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("was_the_user_under_physical_activity")
    booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
    writer.name("hr_max_bpm")
    nullableIntAdapter.toJson(writer, value.hrMaxBpm)
    writer.name("hr_minimum_bpm")
    nullableIntAdapter.toJson(writer, value.hrMinimumBpm)
    writer.name("hr_avg_bpm")
    nullableIntAdapter.toJson(writer, value.hrAvgBpm)
    writer.name("hr_resting_bpm")
    nullableIntAdapter.toJson(writer, value.hrRestingBpm)
    writer.name("hr_granular_data_bpm")
    nullableListOfHrGranularDataSvModelAdapter.toJson(writer, value.hrGranularDataBpm)
    writer.name("hrv_avg_rmssd_number")
    nullableDoubleAdapter.toJson(writer, value.hrvAvgRmssdNumber)
    writer.name("hrv_avg_sdnn_number")
    nullableDoubleAdapter.toJson(writer, value.hrvAvgSdnnNumber)
    writer.name("hrv_sdnn_granular_data_number")
    nullableListOfHrvSdnnGranularDataSvModelAdapter.toJson(writer, value.hrvSdnnGranularDataNumber)
    writer.name("hrv_rmssd_granular_data_number")
    nullableListOfHrvRmssdGranularDataSvModelAdapter.toJson(writer,
        value.hrvRmssdGranularDataNumber)
    writer.endObject()
  }
}
