/*
 * Converts one physical-activity daily summary between its snake_case JSON form and the
 * PhysicalSummarySvModel object using Moshi. The constructor asks the supplied Moshi instance for
 * one adapter per value type, and both directions share those adapters. fromJson walks the object
 * key by key and matches each name against a fixed option table by index. toJson writes every
 * property back under the same key in the same order. Four values (user_id, datetime,
 * sources_of_data, pre_existing_data) are required, and all others are nullable and stay null when
 * absent. The option table, the branch numbers in fromJson and the key order in toJson must stay
 * in step whenever a field is added or moved.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import io.prirotec.sdk.samsung.data.server.model.granular.ActiveStepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StressGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Holds no per-call state, since every field is fixed at construction, so one instance can serve
 * repeated reads and writes. All adapter lookups against the Moshi instance happen here once, not
 * on each call, so an element type that Moshi cannot handle makes construction fail rather than a
 * later read.
 */
class PhysicalSummarySvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PhysicalSummarySvModel>() {
  /**
   * A key's position in this list is the number selectName returns, so key i here must match
   * branch i in fromJson. For example, "floors_climbed_number" sits at index 11, and branch 11
   * stores it as a Double. Inserting a key in the middle shifts every later index, so the when
   * branches must be renumbered along with it. Options.of pre-encodes the names, so matching
   * compares raw bytes instead of building a String for each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "datetime", "sources_of_data", "pre_existing_data", "steps_per_day_number",
      "steps_granular_data_steps_per_hr", "active_steps_per_day_number",
      "active_steps_granular_data_steps_per_hr", "walked_distance_meters",
      "traveled_distance_meters", "traveled_distance_granular_data_meters",
      "floors_climbed_number", "floors_climbed_granular_data_floors",
      "elevation_avg_altitude_meters", "elevation_minimum_altitude_meters",
      "elevation_max_altitude_meters", "elevation_loss_actual_altitude_meters",
      "elevation_gain_actual_altitude_meters", "elevation_planned_gain_meters",
      "elevation_granular_data_meters", "swimming_strokes_number",
      "swimming_num_laps_number", "swimming_pool_length_meters",
      "swimming_total_distance_meters", "swimming_distance_granular_data_meters",
      "saturation_avg_percentage", "saturation_granular_data_percentage",
      "vo2max_ml_per_min_per_kg", "vo2_granular_data_ml_per_min", "active_seconds",
      "rest_seconds", "low_intensity_seconds", "moderate_intensity_seconds",
      "vigorous_intensity_seconds", "inactivity_seconds",
      "activity_level_granular_data_number", "continuous_inactive_periods_number",
      "calories_net_intake_kilocalories", "calories_expenditure_kilocalories",
      "calories_net_active_kilocalories", "calories_basal_metabolic_rate_kilocalories",
      "hr_max_bpm", "hr_minimum_bpm", "hr_avg_bpm", "hr_resting_bpm",
      "hr_granular_data_bpm", "hrv_avg_rmssd_number", "hrv_avg_sdnn_number",
      "hrv_sdnn_granular_data_number", "hrv_rmssd_granular_data_number",
      "stress_at_rest_duration_seconds", "stress_duration_seconds",
      "low_stress_duration_seconds", "medium_stress_duration_seconds",
      "high_stress_duration_seconds", "stress_granular_data_score_number",
      "stress_avg_level_number", "stress_max_level_number")

  /**
   * Shared by the three required string fields. The trailing name is only the label Moshi uses
   * when it reports a lookup failure, not a JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  /**
   * Used only for pre_existing_data, the one required boolean. fromJson still guards its result
   * against null before storing it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPreExistingData")

  private val
      /**
       * Int::class.javaObjectType asks for the boxed Integer adapter, which lets a JSON null come
       * back as a Kotlin null. This single instance decodes every optional integer field, from
       * step counts to stress durations, despite the "steps" label. A fractional number such as
       * 62.5 under an integer key makes the read fail instead of rounding.
       */
      integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "steps")

  private val
      /**
       * Each granular list has its own adapter built from a List<T> parameterized type, so Moshi
       * resolves the element adapter for that specific model class. The list adapters below repeat
       * this pattern, one per element type.
       */
      stepsGranularDataAdapter: JsonAdapter<List<StepsGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StepsGranularDataSvModel::class.java), emptySet(), "stepsGranularData")

  private val
      activeStepsGranularDataAdapter: JsonAdapter<List<ActiveStepsGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActiveStepsGranularDataSvModel::class.java), emptySet(), "activeStepsGranularData")

  private val
      /**
       * Boxed Double adapter shared by all optional decimal fields, such as distances, altitudes,
       * calories, saturation, VO2 max and the HRV averages. A JSON null yields null.
       */
      doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "walkedDistanceMeters")

  private val
      traveledDistanceGranularDataAdapter:
      JsonAdapter<List<TraveledDistanceGranularDataSvModel>?> = moshi.adapter(Types
      .newParameterizedType(List::class.java, TraveledDistanceGranularDataSvModel::class.java),
      emptySet(), "traveledDistanceGranularData")

  private val
      floorsClimbedGranularDataAdapter: JsonAdapter<List<FloorsClimbedGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FloorsClimbedGranularDataSvModel::class.java), emptySet(), "floorsClimbedGranularData")

  private val
      elevationGranularDataAdapter: JsonAdapter<List<ElevationGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ElevationGranularDataSvModel::class.java), emptySet(), "elevationGranularData")

  private val
      swimmingDistanceGranularDataAdapter:
      JsonAdapter<List<SwimmingDistanceGranularDataSvModel>?> = moshi.adapter(Types
      .newParameterizedType(List::class.java, SwimmingDistanceGranularDataSvModel::class.java),
      emptySet(), "swimmingDistanceGranularData")

  private val
      saturationGranularDataAdapter: JsonAdapter<List<SaturationGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SaturationGranularDataSvModel::class.java), emptySet(), "saturationGranularData")

  private val
      vo2GranularDataAdapter: JsonAdapter<List<Vo2GranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Vo2GranularDataSvModel::class.java), emptySet(), "vo2GranularData")

  private val
      activityLevelGranularDataAdapter: JsonAdapter<List<ActivityLevelGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActivityLevelGranularDataSvModel::class.java), emptySet(), "activityLevelGranularData")

  private val
      hrGranularDataAdapter: JsonAdapter<List<HrGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrGranularDataSvModel::class.java), emptySet(), "hrGranularData")

  private val
      hrvSdnnGranularDataAdapter: JsonAdapter<List<HrvSdnnGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrvSdnnGranularDataSvModel::class.java), emptySet(), "hrvSdnnGranularData")

  private val
      hrvRmssdGranularDataAdapter: JsonAdapter<List<HrvRmssdGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HrvRmssdGranularDataSvModel::class.java), emptySet(), "hrvRmssdGranularData")

  private val
      stressGranularDataAdapter: JsonAdapter<List<StressGranularDataSvModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StressGranularDataSvModel::class.java), emptySet(), "stressGranularData")

  /**
   * Returns a fixed label whose length is 21 + 22 + 1 = 44 characters, which is why the builder is
   * presized to 44.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("PhysicalSummarySvModel").append(')')
  }

  /**
   * Reads one JSON object into a model in a single pass. Each property first lands in a local
   * nullable variable, and only after the closing brace are the required ones checked and the
   * constructor called, so key order in the input does not matter. For example,
   * {"user_id":"u","datetime":"d","sources_of_data":"s","pre_existing_data":false,"hr_avg_bpm":62,"x":1}
   * selects 0, 1, 2, 3, 43 and -1. The result has hrAvgBpm 62 and every other optional
   * property null.
   */
  override fun fromJson(reader: JsonReader): PhysicalSummarySvModel {
    // Required values also start as null, so that after the loop a null means the key never
    // appeared with a usable value.
    var userID: String? = null
    var dateTime: String? = null
    var sourcesOfData: String? = null
    // Held as Boolean? so that null can signal an unseen key, even though the model value itself
    // is required.
    var preExistingData: Boolean? = null
    var stepsPerDayNumber: Int? = null
    var stepsGranularDataStepsPerHr: List<StepsGranularDataSvModel>? = null
    var activeStepsPerDayNumber: Int? = null
    var activeStepsGranularDataStepsPerHr: List<ActiveStepsGranularDataSvModel>? = null
    var walkedDistanceMeters: Double? = null
    var traveledDistanceMeters: Double? = null
    var traveledDistanceGranularDataMeters: List<TraveledDistanceGranularDataSvModel>? = null
    // Floors climbed is held as a Double, unlike the Int step counts, and is read and written
    // through the decimal adapter.
    var floorsClimbedNumber: Double? = null
    var floorsClimbedGranularDataFloors: List<FloorsClimbedGranularDataSvModel>? = null
    var elevationAvgAltitudeMeters: Double? = null
    var elevationMinimumAltitudeMeters: Double? = null
    var elevationMaxAltitudeMeters: Double? = null
    var elevationLossActualAltitudeMeters: Double? = null
    var elevationGainActualAltitudeMeters: Double? = null
    var elevationPlannedGainMeters: Double? = null
    var elevationGranularDataMeters: List<ElevationGranularDataSvModel>? = null
    var swimmingStrokesNumber: Int? = null
    var swimmingNumLapsNumber: Int? = null
    var swimmingPoolLengthMeters: Double? = null
    var swimmingTotalDistanceMeters: Double? = null
    var swimmingDistanceGranularDataMeters: List<SwimmingDistanceGranularDataSvModel>? = null
    var saturationAvgPercentage: Double? = null
    var saturationGranularDataPercentage: List<SaturationGranularDataSvModel>? = null
    var vo2maxMlPerMinPerKg: Double? = null
    var vo2GranularDataMlPerMin: List<Vo2GranularDataSvModel>? = null
    var activeSeconds: Int? = null
    var restSeconds: Int? = null
    var lowIntensitySeconds: Int? = null
    var moderateIntensitySeconds: Int? = null
    var vigorousIntensitySeconds: Int? = null
    var inactivitySeconds: Int? = null
    var activityLevelGranularDataNumber: List<ActivityLevelGranularDataSvModel>? = null
    var continuousInactivePeriodsNumber: Int? = null
    var caloriesNetIntakeKilocalories: Double? = null
    var caloriesExpenditureKilocalories: Double? = null
    var caloriesNetActiveKilocalories: Double? = null
    var caloriesBasalMetabolicRateKilocalories: Double? = null
    var hrMaxBpm: Int? = null
    var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null
    var hrRestingBpm: Int? = null
    var hrGranularDataBpm: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssdNumber: Double? = null
    var hrvAvgSdnnNumber: Double? = null
    var hrvSdnnGranularDataNumber: List<HrvSdnnGranularDataSvModel>? = null
    var hrvRmssdGranularDataNumber: List<HrvRmssdGranularDataSvModel>? = null
    var stressAtRestDurationSeconds: Int? = null
    var stressDurationSeconds: Int? = null
    var lowStressDurationSeconds: Int? = null
    var mediumStressDurationSeconds: Int? = null
    var highStressDurationSeconds: Int? = null
    var stressGranularDataScoreNumber: List<StressGranularDataSvModel>? = null
    var stressAvgLevelNumber: Int? = null
    var stressMaxLevelNumber: Int? = null
    // Consumes the opening brace, so the input must be a JSON object at this point or the reader
    // fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching key in options, or -1 for any other name. In
      // the -1 case it leaves that name unconsumed.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required key fails at once with unexpectedNull, which names
          // both the property and the JSON key. An absent key is caught only later, by
          // missingProperty. If the key repeats, the last value wins.
          userID = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("userID", "user_id",
              reader)
        }

        1 -> {
          dateTime = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("dateTime", "datetime", reader)
        }

        // The local is called sourcesOfData, but the error label and the constructor parameter use
        // sourceOfData. The JSON key is sources_of_data in both directions.
        2 -> {
          sourcesOfData = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("sourceOfData", "sources_of_data", reader)
        }

        // The value must be a JSON boolean. false is an accepted value, and only null or absence
        // is rejected.
        3 -> {
          preExistingData = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("isPreExistingData", "pre_existing_data", reader)
        }

        // Optional fields treat null and absence alike, and both leave the property null. A
        // repeated key overwrites the earlier value, so a later explicit null erases an earlier
        // number.
        4 -> stepsPerDayNumber = integerAdapter.fromJson(reader)

        // A granular list may be null, absent or empty. An empty array yields an empty list, which
        // stays distinct from null in the model.
        5 -> stepsGranularDataStepsPerHr = stepsGranularDataAdapter.fromJson(reader)

        6 -> activeStepsPerDayNumber = integerAdapter.fromJson(reader)

        7 -> activeStepsGranularDataStepsPerHr =
            activeStepsGranularDataAdapter.fromJson(reader)

        8 -> walkedDistanceMeters = doubleAdapter.fromJson(reader)

        9 -> traveledDistanceMeters = doubleAdapter.fromJson(reader)

        10 -> traveledDistanceGranularDataMeters =
            traveledDistanceGranularDataAdapter.fromJson(reader)

        // Read as a Double here and written as a Double in toJson, so the branch and the local
        // variable must keep the decimal adapter.
        11 -> floorsClimbedNumber = doubleAdapter.fromJson(reader)

        12 -> floorsClimbedGranularDataFloors =
            floorsClimbedGranularDataAdapter.fromJson(reader)

        13 -> elevationAvgAltitudeMeters = doubleAdapter.fromJson(reader)

        14 -> elevationMinimumAltitudeMeters = doubleAdapter.fromJson(reader)

        15 -> elevationMaxAltitudeMeters = doubleAdapter.fromJson(reader)

        16 -> elevationLossActualAltitudeMeters = doubleAdapter.fromJson(reader)

        17 -> elevationGainActualAltitudeMeters = doubleAdapter.fromJson(reader)

        18 -> elevationPlannedGainMeters = doubleAdapter.fromJson(reader)

        19 -> elevationGranularDataMeters =
            elevationGranularDataAdapter.fromJson(reader)

        20 -> swimmingStrokesNumber = integerAdapter.fromJson(reader)

        21 -> swimmingNumLapsNumber = integerAdapter.fromJson(reader)

        22 -> swimmingPoolLengthMeters = doubleAdapter.fromJson(reader)

        23 -> swimmingTotalDistanceMeters = doubleAdapter.fromJson(reader)

        24 -> swimmingDistanceGranularDataMeters =
            swimmingDistanceGranularDataAdapter.fromJson(reader)

        25 -> saturationAvgPercentage = doubleAdapter.fromJson(reader)

        26 -> saturationGranularDataPercentage =
            saturationGranularDataAdapter.fromJson(reader)

        27 -> vo2maxMlPerMinPerKg = doubleAdapter.fromJson(reader)

        28 -> vo2GranularDataMlPerMin = vo2GranularDataAdapter.fromJson(reader)

        29 -> activeSeconds = integerAdapter.fromJson(reader)

        30 -> restSeconds = integerAdapter.fromJson(reader)

        31 -> lowIntensitySeconds = integerAdapter.fromJson(reader)

        32 -> moderateIntensitySeconds = integerAdapter.fromJson(reader)

        33 -> vigorousIntensitySeconds = integerAdapter.fromJson(reader)

        34 -> inactivitySeconds = integerAdapter.fromJson(reader)

        35 -> activityLevelGranularDataNumber =
            activityLevelGranularDataAdapter.fromJson(reader)

        36 -> continuousInactivePeriodsNumber = integerAdapter.fromJson(reader)

        37 -> caloriesNetIntakeKilocalories = doubleAdapter.fromJson(reader)

        38 -> caloriesExpenditureKilocalories = doubleAdapter.fromJson(reader)

        39 -> caloriesNetActiveKilocalories = doubleAdapter.fromJson(reader)

        40 -> caloriesBasalMetabolicRateKilocalories =
            doubleAdapter.fromJson(reader)

        // Heart-rate figures are Ints, whereas the HRV averages a few branches later are Doubles.
        // Each branch must keep the adapter that matches its constructor parameter type.
        41 -> hrMaxBpm = integerAdapter.fromJson(reader)

        42 -> hrMinimumBpm = integerAdapter.fromJson(reader)

        43 -> hrAvgBpm = integerAdapter.fromJson(reader)

        44 -> hrRestingBpm = integerAdapter.fromJson(reader)

        45 -> hrGranularDataBpm = hrGranularDataAdapter.fromJson(reader)

        46 -> hrvAvgRmssdNumber = doubleAdapter.fromJson(reader)

        47 -> hrvAvgSdnnNumber = doubleAdapter.fromJson(reader)

        48 -> hrvSdnnGranularDataNumber =
            hrvSdnnGranularDataAdapter.fromJson(reader)

        49 -> hrvRmssdGranularDataNumber =
            hrvRmssdGranularDataAdapter.fromJson(reader)

        50 -> stressAtRestDurationSeconds = integerAdapter.fromJson(reader)

        51 -> stressDurationSeconds = integerAdapter.fromJson(reader)

        52 -> lowStressDurationSeconds = integerAdapter.fromJson(reader)

        53 -> mediumStressDurationSeconds = integerAdapter.fromJson(reader)

        54 -> highStressDurationSeconds = integerAdapter.fromJson(reader)

        // Stored as stressGranularData in the model. The _score_number suffix exists only in the
        // JSON key.
        55 -> stressGranularDataScoreNumber =
            stressGranularDataAdapter.fromJson(reader)

        56 -> stressAvgLevelNumber = integerAdapter.fromJson(reader)

        57 -> stressMaxLevelNumber = integerAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. selectName leaves an unmatched name in place, so skipName drops
          // it, and skipValue then discards the whole value, including nested arrays or objects.
          // This keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The required checks run only after the whole object has been
    // read, so a required key that comes late in the input never causes a false missing error.
    reader.endObject()
    // Builds the model with named arguments, and this is where the JSON-derived local names map
    // onto differently named properties. For example, elevationMaxAltitudeMeters becomes
    // elevationMaximumAltitudeMeters and hrMaxBpm becomes hrMaximumBpm. Each required value that
    // is still null throws missingProperty here, checked in argument order, so if both user_id and
    // datetime are absent the error names user_id.
    return PhysicalSummarySvModel(
        userID = userID ?: throw missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourcesOfData ?:
            throw missingProperty("sourceOfData", "sources_of_data", reader),
        isPreExistingData = preExistingData ?:
            throw missingProperty("isPreExistingData", "pre_existing_data", reader),
        steps = stepsPerDayNumber,
        stepsGranularData = stepsGranularDataStepsPerHr,
        activeSteps = activeStepsPerDayNumber,
        activeStepsGranularData = activeStepsGranularDataStepsPerHr,
        walkedDistanceMeters = walkedDistanceMeters,
        traveledDistanceMeters = traveledDistanceMeters,
        traveledDistanceGranularData = traveledDistanceGranularDataMeters,
        floorsClimbed = floorsClimbedNumber,
        floorsClimbedGranularData = floorsClimbedGranularDataFloors,
        elevationAvgAltitudeMeters = elevationAvgAltitudeMeters,
        elevationMinimumAltitudeMeters = elevationMinimumAltitudeMeters,
        elevationMaximumAltitudeMeters = elevationMaxAltitudeMeters,
        elevationLossActualAltitudeMeters = elevationLossActualAltitudeMeters,
        elevationGainActualAltitudeMeters = elevationGainActualAltitudeMeters,
        elevationPlannedGainMeters = elevationPlannedGainMeters,
        elevationGranularData = elevationGranularDataMeters,
        swimmingNumStrokes = swimmingStrokesNumber,
        swimmingNumLaps = swimmingNumLapsNumber,
        swimmingPoolLengthMeters = swimmingPoolLengthMeters,
        swimmingTotalDistanceMeters = swimmingTotalDistanceMeters,
        swimmingDistanceGranularData = swimmingDistanceGranularDataMeters,
        saturationAvgPercentage = saturationAvgPercentage,
        saturationGranularData = saturationGranularDataPercentage,
        vo2MaxMlPerMinPerKg = vo2maxMlPerMinPerKg,
        vo2GranularData = vo2GranularDataMlPerMin,
        activeSeconds = activeSeconds,
        restSeconds = restSeconds,
        lowIntensitySeconds = lowIntensitySeconds,
        moderateIntensitySeconds = moderateIntensitySeconds,
        vigorousIntensitySeconds = vigorousIntensitySeconds,
        inactivitySeconds = inactivitySeconds,
        activityLevelGranularData = activityLevelGranularDataNumber,
        continuousInactivePeriods = continuousInactivePeriodsNumber,
        caloriesNetIntakeKcal = caloriesNetIntakeKilocalories,
        caloriesExpenditureKcal = caloriesExpenditureKilocalories,
        caloriesNetActiveKcal = caloriesNetActiveKilocalories,
        caloriesBasalMetabolicRateKcal = caloriesBasalMetabolicRateKilocalories,
        hrMaximumBpm = hrMaxBpm,
        hrMinimumBpm = hrMinimumBpm,
        hrAvgBpm = hrAvgBpm,
        hrRestingBpm = hrRestingBpm,
        hrGranularData = hrGranularDataBpm,
        hrvAvgRmssd = hrvAvgRmssdNumber,
        hrvAvgSdnn = hrvAvgSdnnNumber,
        hrvSdnnGranularData = hrvSdnnGranularDataNumber,
        hrvRmssdGranularData = hrvRmssdGranularDataNumber,
        stressAtRestDurationSeconds = stressAtRestDurationSeconds,
        stressDurationSeconds = stressDurationSeconds,
        lowStressDurationSeconds = lowStressDurationSeconds,
        mediumStressDurationSeconds = mediumStressDurationSeconds,
        highStressDurationSeconds = highStressDurationSeconds,
        stressGranularData = stressGranularDataScoreNumber,
        stressAvgLevel = stressAvgLevelNumber,
        stressMaximumLevel = stressMaxLevelNumber
    )
  }

  /**
   * Writes the model as one JSON object, with every key in the same order as options whether or
   * not its value is null. The four required values are always written.
   */
  override fun toJson(writer: JsonWriter, value: PhysicalSummarySvModel?) {
    // Rejects a null model outright instead of emitting a JSON null. Writing null is left to a
    // nullSafe() wrapper around this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // name() only stages the key, and the adapter call that follows writes the value. Every name
    // must therefore be followed by exactly one value write before the next name.
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)

    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)

    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)

    writer.name("pre_existing_data")
    booleanAdapter.toJson(writer, value.isPreExistingData)

    // The key is staged even for a null optional value. The boxed adapter then writes a null, and
    // the writer's serializeNulls setting decides whether the key and the null appear or the pair
    // is dropped.
    writer.name("steps_per_day_number")
    integerAdapter.toJson(writer, value.steps)

    writer.name("steps_granular_data_steps_per_hr")
    stepsGranularDataAdapter.toJson(writer, value.stepsGranularData)

    writer.name("active_steps_per_day_number")
    integerAdapter.toJson(writer, value.activeSteps)

    writer.name("active_steps_granular_data_steps_per_hr")
    activeStepsGranularDataAdapter.toJson(writer, value.activeStepsGranularData)

    writer.name("walked_distance_meters")
    doubleAdapter.toJson(writer, value.walkedDistanceMeters)

    writer.name("traveled_distance_meters")
    doubleAdapter.toJson(writer, value.traveledDistanceMeters)

    writer.name("traveled_distance_granular_data_meters")
    traveledDistanceGranularDataAdapter.toJson(writer, value.traveledDistanceGranularData)

    // floorsClimbed goes out through the decimal adapter, so it is written as a double even when
    // it holds a whole number of floors.
    writer.name("floors_climbed_number")
    doubleAdapter.toJson(writer, value.floorsClimbed)

    writer.name("floors_climbed_granular_data_floors")
    floorsClimbedGranularDataAdapter.toJson(writer, value.floorsClimbedGranularData)

    writer.name("elevation_avg_altitude_meters")
    doubleAdapter.toJson(writer, value.elevationAvgAltitudeMeters)

    writer.name("elevation_minimum_altitude_meters")
    doubleAdapter.toJson(writer, value.elevationMinimumAltitudeMeters)

    // The key keeps the short "max" spelling while the property is elevationMaximumAltitudeMeters,
    // matching what fromJson reads at index 15.
    writer.name("elevation_max_altitude_meters")
    doubleAdapter.toJson(writer, value.elevationMaximumAltitudeMeters)

    writer.name("elevation_loss_actual_altitude_meters")
    doubleAdapter.toJson(writer, value.elevationLossActualAltitudeMeters)

    writer.name("elevation_gain_actual_altitude_meters")
    doubleAdapter.toJson(writer, value.elevationGainActualAltitudeMeters)

    writer.name("elevation_planned_gain_meters")
    doubleAdapter.toJson(writer, value.elevationPlannedGainMeters)

    writer.name("elevation_granular_data_meters")
    elevationGranularDataAdapter.toJson(writer, value.elevationGranularData)

    writer.name("swimming_strokes_number")
    integerAdapter.toJson(writer, value.swimmingNumStrokes)

    writer.name("swimming_num_laps_number")
    integerAdapter.toJson(writer, value.swimmingNumLaps)

    writer.name("swimming_pool_length_meters")
    doubleAdapter.toJson(writer, value.swimmingPoolLengthMeters)

    writer.name("swimming_total_distance_meters")
    doubleAdapter.toJson(writer, value.swimmingTotalDistanceMeters)

    writer.name("swimming_distance_granular_data_meters")
    swimmingDistanceGranularDataAdapter.toJson(writer, value.swimmingDistanceGranularData)

    writer.name("saturation_avg_percentage")
    doubleAdapter.toJson(writer, value.saturationAvgPercentage)

    writer.name("saturation_granular_data_percentage")
    saturationGranularDataAdapter.toJson(writer, value.saturationGranularData)

    // The key is spelled vo2max here and at options index 27, while the property is
    // vo2MaxMlPerMinPerKg.
    writer.name("vo2max_ml_per_min_per_kg")
    doubleAdapter.toJson(writer, value.vo2MaxMlPerMinPerKg)

    writer.name("vo2_granular_data_ml_per_min")
    vo2GranularDataAdapter.toJson(writer, value.vo2GranularData)

    writer.name("active_seconds")
    integerAdapter.toJson(writer, value.activeSeconds)

    writer.name("rest_seconds")
    integerAdapter.toJson(writer, value.restSeconds)

    writer.name("low_intensity_seconds")
    integerAdapter.toJson(writer, value.lowIntensitySeconds)

    writer.name("moderate_intensity_seconds")
    integerAdapter.toJson(writer, value.moderateIntensitySeconds)

    writer.name("vigorous_intensity_seconds")
    integerAdapter.toJson(writer, value.vigorousIntensitySeconds)

    writer.name("inactivity_seconds")
    integerAdapter.toJson(writer, value.inactivitySeconds)

    writer.name("activity_level_granular_data_number")
    activityLevelGranularDataAdapter.toJson(writer, value.activityLevelGranularData)

    writer.name("continuous_inactive_periods_number")
    integerAdapter.toJson(writer, value.continuousInactivePeriods)

    writer.name("calories_net_intake_kilocalories")
    doubleAdapter.toJson(writer, value.caloriesNetIntakeKcal)

    writer.name("calories_expenditure_kilocalories")
    doubleAdapter.toJson(writer, value.caloriesExpenditureKcal)

    writer.name("calories_net_active_kilocalories")
    doubleAdapter.toJson(writer, value.caloriesNetActiveKcal)

    writer.name("calories_basal_metabolic_rate_kilocalories")
    doubleAdapter.toJson(writer, value.caloriesBasalMetabolicRateKcal)

    writer.name("hr_max_bpm")
    integerAdapter.toJson(writer, value.hrMaximumBpm)

    writer.name("hr_minimum_bpm")
    integerAdapter.toJson(writer, value.hrMinimumBpm)

    writer.name("hr_avg_bpm")
    integerAdapter.toJson(writer, value.hrAvgBpm)

    writer.name("hr_resting_bpm")
    integerAdapter.toJson(writer, value.hrRestingBpm)

    writer.name("hr_granular_data_bpm")
    hrGranularDataAdapter.toJson(writer, value.hrGranularData)

    writer.name("hrv_avg_rmssd_number")
    doubleAdapter.toJson(writer, value.hrvAvgRmssd)

    writer.name("hrv_avg_sdnn_number")
    doubleAdapter.toJson(writer, value.hrvAvgSdnn)

    writer.name("hrv_sdnn_granular_data_number")
    hrvSdnnGranularDataAdapter.toJson(writer, value.hrvSdnnGranularData)

    writer.name("hrv_rmssd_granular_data_number")
    hrvRmssdGranularDataAdapter.toJson(writer, value.hrvRmssdGranularData)

    writer.name("stress_at_rest_duration_seconds")
    integerAdapter.toJson(writer, value.stressAtRestDurationSeconds)

    writer.name("stress_duration_seconds")
    integerAdapter.toJson(writer, value.stressDurationSeconds)

    writer.name("low_stress_duration_seconds")
    integerAdapter.toJson(writer, value.lowStressDurationSeconds)

    writer.name("medium_stress_duration_seconds")
    integerAdapter.toJson(writer, value.mediumStressDurationSeconds)

    writer.name("high_stress_duration_seconds")
    integerAdapter.toJson(writer, value.highStressDurationSeconds)

    writer.name("stress_granular_data_score_number")
    stressGranularDataAdapter.toJson(writer, value.stressGranularData)

    writer.name("stress_avg_level_number")
    integerAdapter.toJson(writer, value.stressAvgLevel)

    writer.name("stress_max_level_number")
    integerAdapter.toJson(writer, value.stressMaximumLevel)

    // Closes the object. Every name above was paired with a value, so the output can be read back
    // by fromJson under the same keys it matches.
    writer.endObject()
  }
}
