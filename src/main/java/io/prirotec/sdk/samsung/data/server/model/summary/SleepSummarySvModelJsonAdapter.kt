/*
 * Converts SleepSummarySvModel to and from one flat JSON object with 46 snake_case keys. The
 * constructor gathers one adapter per value type, and fromJson and toJson use them in the same key
 * order as the options table. fromJson collects each key into a local and builds the model only at
 * the end. It throws when any of the seven required string and boolean keys is null or missing.
 * toJson writes every key in that fixed order, and the extraData field travels under
 * non_structured_data through its own nested adapter.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BreathingGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SnoringGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

import norlevex.StringBuilderFactory
import norlevex.MoshiAdapters
import norlevex.MoshiClassAdapters

/**
 * Holds only adapters built at construction and keeps no per-call state, so one instance can serve
 * repeated fromJson and toJson calls. The moshi parameter is used only while those fields are
 * initialised.
 */
class SleepSummarySvModelJsonAdapter(moshi: Moshi) : JsonAdapter<SleepSummarySvModel>() {
  /**
   * The position of each name here is the number that selectName returns and that the when in
   * fromJson branches on: user_id is 0, sleep_duration_seconds is 7, hr_granular_data_bpm is 24
   * and non_structured_data is 45. Inserting, removing or reordering a name shifts every later
   * index, so this list and those branches must change together. toJson writes its names as
   * separate literals that must match these.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime", "sources_of_data",
      "pre_existing_data", "sleep_start_datetime", "sleep_end_datetime", "sleep_date",
      "sleep_duration_seconds", "time_in_bed_seconds", "light_sleep_duration_seconds",
      "rem_sleep_duration_seconds", "deep_sleep_duration_seconds", "time_to_fall_asleep_seconds",
      "time_awake_during_sleep_seconds", "sleep_quality_rating_1_5_score",
      "sleep_efficiency_1_100_score", "sleep_goal_seconds", "sleep_continuity_1_5_score",
      "sleep_continuity_1_5_rating", "hr_max_bpm", "hr_minimum_bpm", "hr_avg_bpm",
      "hr_resting_bpm", "hr_basal_bpm", "hr_granular_data_bpm", "hrv_avg_rmssd_number",
      "hrv_avg_sdnn_number", "hrv_rmssd_granular_data", "hrv_sdnn_granular_data",
      "temperature_minimum_celsius", "temperature_avg_celsius", "temperature_max_celsius",
      "temperature_granular_data_celsius", "temperature_delta_celsius", "breaths_minimum_per_min",
      "breaths_avg_per_min", "breaths_max_per_min", "breathing_granular_data_breaths_per_min",
      "snoring_events_count_number", "snoring_duration_total_seconds",
      "snoring_granular_data_snores", "saturation_avg_percentage", "saturation_min_percentage",
      "saturation_max_percentage", "saturation_granular_data_percentage", "non_structured_data")

  /**
   * Shared by all six required text keys from user_id to sleep_date. The userID label is passed
   * once, even though the adapter serves all of them.
   */
  private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapterFor(moshi, String::class.java, "userID",
      "adapter(...)")

  /**
   * Requested for Boolean::class.java, the primitive boolean type, for pre_existing_data. fromJson
   * still checks its result for null and throws.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = MoshiClassAdapters.adapterFor(moshi,
      Boolean::class.java, "isPreExistingData", "adapter(...)")

  /**
   * Int::class.javaObjectType is the boxed Integer type, so this adapter can carry null for the
   * nineteen optional whole-number keys.
   */
  private val nullableIntegerAdapter: JsonAdapter<Int?> = MoshiClassAdapters.adapterFor(moshi,
      Int::class.javaObjectType, "sleepDurationSeconds", "adapter(...)")

  /**
   * List adapters are requested by a parameterized List type, so the element type is part of the
   * type that is asked for.
   */
  private val nullableListOfHrGranularDataSvModelAdapter:
      JsonAdapter<List<HrGranularDataSvModel>?> = MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java), "hrGranularData",
      "adapter(...)")

  /**
   * Boxed Double for the eight optional decimal keys: two HRV averages, three breathing rates and
   * three saturation values.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = MoshiClassAdapters.adapterFor(moshi,
      Double::class.javaObjectType, "hrvAvgRmssd", "adapter(...)")

  /**
   * Used only for hrv_rmssd_granular_data.
   */
  private val nullableListOfHrvRmssdGranularDataSvModelAdapter:
      JsonAdapter<List<HrvRmssdGranularDataSvModel>?> = MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, HrvRmssdGranularDataSvModel::class.java),
      "hrvRmssdGranularData", "adapter(...)")

  /**
   * Used only for hrv_sdnn_granular_data.
   */
  private val nullableListOfHrvSdnnGranularDataSvModelAdapter:
      JsonAdapter<List<HrvSdnnGranularDataSvModel>?> = MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, HrvSdnnGranularDataSvModel::class.java),
      "hrvSdnnGranularData", "adapter(...)")

  /**
   * One adapter serves four keys: the minimum, average, maximum and delta temperature. Each is
   * read as a list of TemperatureObjectSvModel rather than as a single number, and the
   * temperatureMinimum label is passed for all four.
   */
  private val nullableListOfTemperatureObjectSvModelAdapter:
      JsonAdapter<List<TemperatureObjectSvModel>?> = MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, TemperatureObjectSvModel::class.java),
      "temperatureMinimum", "adapter(...)")

  /**
   * Granular temperature samples use a different element type from the four temperature summary
   * lists above.
   */
  private val nullableListOfTemperatureGranularDataSvModelAdapter:
      JsonAdapter<List<TemperatureGranularDataSvModel>?> =
      MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, TemperatureGranularDataSvModel::class.java),
      "temperatureGranularData", "adapter(...)")

  private val nullableListOfBreathingGranularDataSvModelAdapter:
      JsonAdapter<List<BreathingGranularDataSvModel>?> =
      MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, BreathingGranularDataSvModel::class.java), "breathingGranularData",
      "adapter(...)")

  private val nullableListOfSnoringGranularDataSvModelAdapter:
      JsonAdapter<List<SnoringGranularDataSvModel>?> =
      MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, SnoringGranularDataSvModel::class.java), "snoringGranularData",
      "adapter(...)")

  /**
   * Element type SaturationGranularDataSvModel, used only for saturation_granular_data_percentage.
   */
  private val nullableListOfSaturationGranularDataSvModelAdapter:
      JsonAdapter<List<SaturationGranularDataSvModel>?> =
      MoshiAdapters.adapterFor(moshi,
      Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java),
      "saturationGranularData", "adapter(...)")

  /**
   * The nested object under the non_structured_data key maps to the extraData field. A null result
   * leaves extraData null.
   */
  private val nullableSleepSummaryExtraDataSvModelAdapter:
      JsonAdapter<SleepSummaryExtraDataSvModel?> =
      MoshiClassAdapters.adapterFor(moshi, SleepSummaryExtraDataSvModel::class.java,
      "extraData", "adapter(...)")

  /**
   * Gives the adapter's text form when it is printed; fromJson and toJson never call it.
   */
  override fun toString(): String = StringBuilderFactory.createString(41, "GeneratedJsonAdapter(SleepSummarySvModel)")

  /**
   * Reads one JSON object in a single pass. Each known key is stored in its local as it appears,
   * unknown keys are skipped, and the model is built only after endObject. Keys may come in any
   * order. If a key repeats, the last value wins, so for an optional key a later null erases an
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): SleepSummarySvModel {
    // Every local starts as null. After the loop, null means the key never appeared or, for
    // optional keys, was given as null.
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    // Boxed Boolean, so a missing pre_existing_data can be told apart from false.
    var isPreExistingData: Boolean? = null
    var sleepStartDateTime: String? = null
    var sleepEndDateTime: String? = null
    var sleepDate: String? = null
    // From here to extraData the locals are optional. Nothing after the loop checks them, so a
    // null passes straight into the model.
    var sleepDurationSeconds: Int? = null
    var timeInBedSeconds: Int? = null
    var lightSleepDurationSeconds: Int? = null
    var remSleepDurationSeconds: Int? = null
    var deepSleepDurationSeconds: Int? = null
    var timeToFallAsleepSeconds: Int? = null
    var timeAwakeDuringSleepSeconds: Int? = null
    var sleepQualityRating1To5Score: Int? = null
    var sleepEfficiency1To100Score: Int? = null
    var sleepGoalSeconds: Int? = null
    var sleepContinuity1To5Score: Int? = null
    var sleepContinuity1To5Rating: Int? = null
    var hrMaximumBpm: Int? = null
    var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null
    var hrRestingBpm: Int? = null
    var hrBasalBpm: Int? = null
    // List locals stay null, not empty, when their key is absent.
    var hrGranularData: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssd: Double? = null
    var hrvAvgSdnn: Double? = null
    var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>? = null
    var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>? = null
    var temperatureMinimum: List<TemperatureObjectSvModel>? = null
    var temperatureAvg: List<TemperatureObjectSvModel>? = null
    var temperatureMaximum: List<TemperatureObjectSvModel>? = null
    var temperatureGranularData: List<TemperatureGranularDataSvModel>? = null
    var temperatureDelta: List<TemperatureObjectSvModel>? = null
    var breathsMinimumPerMin: Double? = null
    var breathsAvgPerMin: Double? = null
    var breathsMaximumPerMin: Double? = null
    var breathingGranularData: List<BreathingGranularDataSvModel>? = null
    var snoringEventsCount: Int? = null
    var snoringDurationTotalSeconds: Int? = null
    var snoringGranularData: List<SnoringGranularDataSvModel>? = null
    var saturationAvgPercentage: Double? = null
    var saturationMinimumPercentage: Double? = null
    var saturationMaximumPercentage: Double? = null
    var saturationGranularData: List<SaturationGranularDataSvModel>? = null
    var extraData: SleepSummaryExtraDataSvModel? = null

    // The reader must be positioned at the start of an object; a top-level array or plain value
    // makes beginObject throw.
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the key and returns its index. For an unmatched key it
      // returns -1 and leaves the name unread, so the -1 branch must skip the name before the
      // value. For example, a key sleep_stage_data would reach -1 and be dropped along with its
      // whole value.
      when (reader.selectName(options)) {
        // A required key given as JSON null fails here at once through unexpectedNull. The error
        // carries the property name, the JSON name and the reader path, so it does not wait for
        // the missing-key check after the loop.
        0 -> userID = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userID", "user_id", reader)

        1 -> dateTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dateTime", "datetime", reader)

        2 -> sourceOfData = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)

        // Same rule as the strings: a null for pre_existing_data throws here instead of becoming
        // false.
        3 -> isPreExistingData = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isPreExistingData", "pre_existing_data", reader)


        // The start, end and date strings are stored as read. This adapter does no parsing and no
        // check that start comes before end.
        4 -> sleepStartDateTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sleepStartDateTime", "sleep_start_datetime",
            reader)

        5 -> sleepEndDateTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sleepEndDateTime", "sleep_end_datetime", reader)

        6 -> sleepDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sleepDate", "sleep_date", reader)

        // Optional keys have no null check, so a JSON null and a missing key both leave the local
        // null. These seconds are held as Int, so they must fit a 32-bit signed value.
        7 -> sleepDurationSeconds = nullableIntegerAdapter.fromJson(reader)
        8 -> timeInBedSeconds = nullableIntegerAdapter.fromJson(reader)
        9 -> lightSleepDurationSeconds = nullableIntegerAdapter.fromJson(reader)
        10 -> remSleepDurationSeconds = nullableIntegerAdapter.fromJson(reader)
        11 -> deepSleepDurationSeconds = nullableIntegerAdapter.fromJson(reader)
        12 -> timeToFallAsleepSeconds = nullableIntegerAdapter.fromJson(reader)
        13 -> timeAwakeDuringSleepSeconds = nullableIntegerAdapter.fromJson(reader)
        14 -> sleepQualityRating1To5Score = nullableIntegerAdapter.fromJson(reader)
        15 -> sleepEfficiency1To100Score = nullableIntegerAdapter.fromJson(reader)
        16 -> sleepGoalSeconds = nullableIntegerAdapter.fromJson(reader)
        17 -> sleepContinuity1To5Score = nullableIntegerAdapter.fromJson(reader)
        18 -> sleepContinuity1To5Rating = nullableIntegerAdapter.fromJson(reader)
        19 -> hrMaximumBpm = nullableIntegerAdapter.fromJson(reader)
        20 -> hrMinimumBpm = nullableIntegerAdapter.fromJson(reader)
        21 -> hrAvgBpm = nullableIntegerAdapter.fromJson(reader)
        22 -> hrRestingBpm = nullableIntegerAdapter.fromJson(reader)
        23 -> hrBasalBpm = nullableIntegerAdapter.fromJson(reader)
        // hr_granular_data_bpm is read as a whole list in one call, and the list adapter consumes
        // the array and all of its elements.
        24 -> hrGranularData = nullableListOfHrGranularDataSvModelAdapter.fromJson(reader)
        25 -> hrvAvgRmssd = nullableDoubleAdapter.fromJson(reader)
        26 -> hrvAvgSdnn = nullableDoubleAdapter.fromJson(reader)
        27 -> hrvRmssdGranularData = nullableListOfHrvRmssdGranularDataSvModelAdapter.fromJson(reader)
        28 -> hrvSdnnGranularData = nullableListOfHrvSdnnGranularDataSvModelAdapter.fromJson(reader)
        // Indexes 29 to 31 and 33 all use the one temperature-object list adapter. Index 32, the
        // granular key between them, uses its own.
        29 -> temperatureMinimum = nullableListOfTemperatureObjectSvModelAdapter.fromJson(reader)
        30 -> temperatureAvg = nullableListOfTemperatureObjectSvModelAdapter.fromJson(reader)
        31 -> temperatureMaximum = nullableListOfTemperatureObjectSvModelAdapter.fromJson(reader)
        32 -> temperatureGranularData = nullableListOfTemperatureGranularDataSvModelAdapter.fromJson(reader)
        33 -> temperatureDelta = nullableListOfTemperatureObjectSvModelAdapter.fromJson(reader)
        34 -> breathsMinimumPerMin = nullableDoubleAdapter.fromJson(reader)
        35 -> breathsAvgPerMin = nullableDoubleAdapter.fromJson(reader)
        36 -> breathsMaximumPerMin = nullableDoubleAdapter.fromJson(reader)
        37 -> breathingGranularData =
            nullableListOfBreathingGranularDataSvModelAdapter.fromJson(reader)

        38 -> snoringEventsCount = nullableIntegerAdapter.fromJson(reader)
        39 -> snoringDurationTotalSeconds = nullableIntegerAdapter.fromJson(reader)
        40 -> snoringGranularData = nullableListOfSnoringGranularDataSvModelAdapter.fromJson(reader)
        41 -> saturationAvgPercentage = nullableDoubleAdapter.fromJson(reader)
        42 -> saturationMinimumPercentage = nullableDoubleAdapter.fromJson(reader)
        43 -> saturationMaximumPercentage = nullableDoubleAdapter.fromJson(reader)
        44 -> saturationGranularData =
            nullableListOfSaturationGranularDataSvModelAdapter.fromJson(reader)

        // non_structured_data is handed whole to the nested adapter, so its inner keys, such as
        // sleep_apnea, never reach this when.
        45 -> extraData = nullableSleepSummaryExtraDataSvModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array, so an unknown key of any shape is
          // dropped whole and the loop goes on with the next key.
          reader.skipValue()
        }
      }
    }
    // Closes the object once hasNext has turned false at its closing brace.
    reader.endObject()
    // Required values are checked here in parameter order. If both user_id and datetime are
    // absent, the error names userID, the first one reached. missingProperty reports a key that
    // never appeared; a null value was already caught inside the loop.
    return SleepSummarySvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData",
            "sources_of_data", reader),
        isPreExistingData = isPreExistingData ?: throw Util.missingProperty("isPreExistingData", "pre_existing_data", reader),
        sleepStartDateTime = sleepStartDateTime ?: throw Util.missingProperty("sleepStartDateTime", "sleep_start_datetime", reader),
        sleepEndDateTime = sleepEndDateTime ?: throw Util.missingProperty("sleepEndDateTime", "sleep_end_datetime", reader),
        sleepDate = sleepDate ?: throw Util.missingProperty("sleepDate", "sleep_date", reader),
        sleepDurationSeconds = sleepDurationSeconds,
        timeInBedSeconds = timeInBedSeconds,
        lightSleepDurationSeconds = lightSleepDurationSeconds,
        remSleepDurationSeconds = remSleepDurationSeconds,
        deepSleepDurationSeconds = deepSleepDurationSeconds,
        timeToFallAsleepSeconds = timeToFallAsleepSeconds,
        timeAwakeDuringSleepSeconds = timeAwakeDuringSleepSeconds,
        sleepQualityRating1To5Score = sleepQualityRating1To5Score,
        sleepEfficiency1To100Score = sleepEfficiency1To100Score,
        sleepGoalSeconds = sleepGoalSeconds,
        sleepContinuity1To5Score = sleepContinuity1To5Score,
        sleepContinuity1To5Rating = sleepContinuity1To5Rating,
        hrMaximumBpm = hrMaximumBpm,
        hrMinimumBpm = hrMinimumBpm,
        hrAvgBpm = hrAvgBpm,
        hrRestingBpm = hrRestingBpm,
        hrBasalBpm = hrBasalBpm,
        hrGranularData = hrGranularData,
        hrvAvgRmssd = hrvAvgRmssd,
        hrvAvgSdnn = hrvAvgSdnn,
        hrvRmssdGranularData = hrvRmssdGranularData,
        hrvSdnnGranularData = hrvSdnnGranularData,
        temperatureMinimum = temperatureMinimum,
        temperatureAvg = temperatureAvg,
        temperatureMaximum = temperatureMaximum,
        temperatureGranularData = temperatureGranularData,
        temperatureDelta = temperatureDelta,
        breathsMinimumPerMin = breathsMinimumPerMin,
        breathsAvgPerMin = breathsAvgPerMin,
        breathsMaximumPerMin = breathsMaximumPerMin,
        breathingGranularData = breathingGranularData,
        snoringEventsCount = snoringEventsCount,
        snoringDurationTotalSeconds = snoringDurationTotalSeconds,
        snoringGranularData = snoringGranularData,
        saturationAvgPercentage = saturationAvgPercentage,
        saturationMinimumPercentage = saturationMinimumPercentage,
        saturationMaximumPercentage = saturationMaximumPercentage,
        saturationGranularData = saturationGranularData,
        extraData = extraData
    )
  }

  /**
   * Writes keys in the same order as the options table. Every key is written, optional ones
   * included, so the output carries every key that fromJson looks for.
   */
  override fun toJson(writer: JsonWriter, `value`: SleepSummarySvModel?) {
    // The check runs before beginObject, so a null model leaves nothing half-written on the
    // writer.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is a literal that must stay equal to its entry in the options table. Otherwise
    // output written here would no longer be read back into the same field.
    writer.name("user_id")
    stringAdapter.toJson(writer, `value`.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, `value`.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, `value`.sourceOfData)
    writer.name("pre_existing_data")
    booleanAdapter.toJson(writer, `value`.isPreExistingData)
    writer.name("sleep_start_datetime")
    stringAdapter.toJson(writer, `value`.sleepStartDateTime)
    writer.name("sleep_end_datetime")
    stringAdapter.toJson(writer, `value`.sleepEndDateTime)
    writer.name("sleep_date")
    stringAdapter.toJson(writer, `value`.sleepDate)
    writer.name("sleep_duration_seconds")
    // For an optional null the name is still written first and the null is passed to the adapter.
    // Whether it then shows up in the output depends on that adapter and on the writer.
    nullableIntegerAdapter.toJson(writer, `value`.sleepDurationSeconds)
    writer.name("time_in_bed_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.timeInBedSeconds)
    writer.name("light_sleep_duration_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.lightSleepDurationSeconds)
    writer.name("rem_sleep_duration_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.remSleepDurationSeconds)
    writer.name("deep_sleep_duration_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.deepSleepDurationSeconds)
    writer.name("time_to_fall_asleep_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.timeToFallAsleepSeconds)
    writer.name("time_awake_during_sleep_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.timeAwakeDuringSleepSeconds)
    writer.name("sleep_quality_rating_1_5_score")
    nullableIntegerAdapter.toJson(writer, `value`.sleepQualityRating1To5Score)
    writer.name("sleep_efficiency_1_100_score")
    nullableIntegerAdapter.toJson(writer, `value`.sleepEfficiency1To100Score)
    writer.name("sleep_goal_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.sleepGoalSeconds)
    writer.name("sleep_continuity_1_5_score")
    nullableIntegerAdapter.toJson(writer, `value`.sleepContinuity1To5Score)
    writer.name("sleep_continuity_1_5_rating")
    nullableIntegerAdapter.toJson(writer, `value`.sleepContinuity1To5Rating)
    writer.name("hr_max_bpm")
    nullableIntegerAdapter.toJson(writer, `value`.hrMaximumBpm)
    writer.name("hr_minimum_bpm")
    nullableIntegerAdapter.toJson(writer, `value`.hrMinimumBpm)
    writer.name("hr_avg_bpm")
    nullableIntegerAdapter.toJson(writer, `value`.hrAvgBpm)
    writer.name("hr_resting_bpm")
    nullableIntegerAdapter.toJson(writer, `value`.hrRestingBpm)
    writer.name("hr_basal_bpm")
    nullableIntegerAdapter.toJson(writer, `value`.hrBasalBpm)
    writer.name("hr_granular_data_bpm")
    // Lists are written whole through their adapters, in the element order they hold.
    nullableListOfHrGranularDataSvModelAdapter.toJson(writer, `value`.hrGranularData)
    writer.name("hrv_avg_rmssd_number")
    nullableDoubleAdapter.toJson(writer, `value`.hrvAvgRmssd)
    writer.name("hrv_avg_sdnn_number")
    nullableDoubleAdapter.toJson(writer, `value`.hrvAvgSdnn)
    writer.name("hrv_rmssd_granular_data")
    nullableListOfHrvRmssdGranularDataSvModelAdapter.toJson(writer, `value`.hrvRmssdGranularData)
    writer.name("hrv_sdnn_granular_data")
    nullableListOfHrvSdnnGranularDataSvModelAdapter.toJson(writer, `value`.hrvSdnnGranularData)
    writer.name("temperature_minimum_celsius")
    // The same temperature-object adapter writes all four temperature summary keys, each as its
    // own list.
    nullableListOfTemperatureObjectSvModelAdapter.toJson(writer, `value`.temperatureMinimum)
    writer.name("temperature_avg_celsius")
    nullableListOfTemperatureObjectSvModelAdapter.toJson(writer, `value`.temperatureAvg)
    writer.name("temperature_max_celsius")
    nullableListOfTemperatureObjectSvModelAdapter.toJson(writer, `value`.temperatureMaximum)
    writer.name("temperature_granular_data_celsius")
    nullableListOfTemperatureGranularDataSvModelAdapter.toJson(writer,
        `value`.temperatureGranularData)
    writer.name("temperature_delta_celsius")
    nullableListOfTemperatureObjectSvModelAdapter.toJson(writer, `value`.temperatureDelta)
    writer.name("breaths_minimum_per_min")
    nullableDoubleAdapter.toJson(writer, `value`.breathsMinimumPerMin)
    writer.name("breaths_avg_per_min")
    nullableDoubleAdapter.toJson(writer, `value`.breathsAvgPerMin)
    writer.name("breaths_max_per_min")
    nullableDoubleAdapter.toJson(writer, `value`.breathsMaximumPerMin)
    writer.name("breathing_granular_data_breaths_per_min")
    nullableListOfBreathingGranularDataSvModelAdapter.toJson(writer,
        `value`.breathingGranularData)
    writer.name("snoring_events_count_number")
    nullableIntegerAdapter.toJson(writer, `value`.snoringEventsCount)
    writer.name("snoring_duration_total_seconds")
    nullableIntegerAdapter.toJson(writer, `value`.snoringDurationTotalSeconds)
    writer.name("snoring_granular_data_snores")
    nullableListOfSnoringGranularDataSvModelAdapter.toJson(writer, `value`.snoringGranularData)
    writer.name("saturation_avg_percentage")
    nullableDoubleAdapter.toJson(writer, `value`.saturationAvgPercentage)
    writer.name("saturation_min_percentage")
    nullableDoubleAdapter.toJson(writer, `value`.saturationMinimumPercentage)
    writer.name("saturation_max_percentage")
    nullableDoubleAdapter.toJson(writer, `value`.saturationMaximumPercentage)
    writer.name("saturation_granular_data_percentage")
    nullableListOfSaturationGranularDataSvModelAdapter.toJson(writer, `value`.saturationGranularData)
    // extraData goes out under non_structured_data, the same key that fromJson reads it from.
    writer.name("non_structured_data")
    nullableSleepSummaryExtraDataSvModelAdapter.toJson(writer, `value`.extraData)
    // Must pair with the beginObject above. An exception from any field adapter in between leaves
    // the object unclosed on the writer.
    writer.endObject()
  }
}
