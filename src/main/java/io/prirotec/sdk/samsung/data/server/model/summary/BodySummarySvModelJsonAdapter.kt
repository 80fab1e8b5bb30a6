/*
 * Converts BodySummarySvModel objects to and from JSON objects keyed by snake_case names, using
 * Moshi's streaming reader and writer. The constructor asks the supplied Moshi instance once for
 * an adapter per value type. Both directions then reuse those fields, so a number or list type
 * that appears under several keys shares one adapter. fromJson walks the object name by name,
 * matches each name against a fixed option table by position, keeps values in locals and builds
 * the model only after the object closes. toJson writes every property in one fixed order. The
 * option table, the when branches in fromJson and the name strings in toJson must be kept aligned
 * by hand.
 */
package io.prirotec.sdk.samsung.data.server.model.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationAmountGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HydrationLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MenstruationFlowGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.MoodGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Holds no mutable state after construction, so one instance can serve repeated reads and writes.
 * Every child adapter comes from the Moshi passed in, so any adapters registered there for the
 * element models are the ones used here.
 */
class BodySummarySvModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodySummarySvModel>() {
  /**
   * selectName returns the position of the matched string in this table, and the when in fromJson
   * maps each position to a property. Inserting, removing or reordering a name shifts every later
   * index and silently routes values into the wrong properties. For example,
   * "temperature_avg_celsius" sits at position 50, which is the branch that fills temperatureAvg.
   * Several JSON names differ from the property they fill, such as "hr_max_bpm" for hrMaximumBpm,
   * "mood_max_scale" for moodMaximumScale and "calories_intake_number" for caloriesIntakeKcal.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
      "sources_of_data", "pre_existing_data", "waist_circumference_cm_number",
      "hip_circumference_cm_number", "chest_circumference_cm_number",
      "bone_composition_percentage_number", "muscle_composition_percentage_number",
      "water_composition_percentage_number", "weight_kg_number", "height_cm_number", "bmi_number",
      "blood_glucose_day_avg_mg_per_dL_number", "blood_glucose_granular_data_mg_per_dL",
      "blood_pressure_day_avg_systolic_diastolic_bp_number",
      "blood_pressure_granular_data_systolic_diastolic_bp_number",
      "water_total_consumption_ml_number", "hydration_amount_granular_data_ml_number",
      "hydration_level_granular_data_percentage_number", "hr_max_bpm", "hr_minimum_bpm",
      "hr_avg_bpm", "hr_resting_bpm", "hr_granular_data_bpm", "hrv_avg_rmssd_number",
      "hrv_avg_sdnn_number", "hrv_sdnn_granular_data_number",
      "hrv_rmssd_granular_data_number", "mood_minimum_scale", "mood_avg_scale",
      "mood_max_scale", "mood_granular_data_scale", "mood_delta_scale", "food_intake_number",
      "calories_intake_number", "protein_intake_g_number", "sugar_intake_g_number",
      "fat_intake_g_number", "trans_fat_intake_g_number", "carbohydrates_intake_g_number",
      "fiber_intake_g_number", "alcohol_intake_g_number", "sodium_intake_mg_number",
      "cholesterol_intake_mg_number", "saturation_avg_percentage",
      "saturation_granular_data_percentage", "vo2max_ml_per_min_per_kg",
      "vo2_granular_data_ml_per_min", "temperature_minimum_celsius",
      "temperature_avg_celsius", "temperature_max_celsius",
      "temperature_granular_data_celsius", "temperature_delta_celsius",
      "last_updated_datetime", "period_start_date", "cycle_day", "cycle_length_days",
      "predicted_cycle_length_days", "current_phase", "length_of_current_phase_days",
      "days_until_next_phase", "is_a_predicted_cycle",
      "menstruation_flow_ml_granular_data_number")

  /**
   * Non-null String adapter shared by the three required text names user_id, datetime and
   * sources_of_data. The last argument only labels the property in Moshi's error message if no
   * adapter can be built for the type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  /**
   * Adapter for the primitive boolean type, used only for the required pre_existing_data name; the
   * optional cycle flag goes through nullableBooleanAdapter instead.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPreExistingData")

  /**
   * Boxed Double adapter, so a JSON null reads back as null rather than failing. It is shared by
   * every optional decimal measurement, from body sizes through nutrient intakes, HRV and mood
   * values, saturation and VO2 max.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "waistCircumferenceCm")

  /**
   * Each list adapter is built from a List type parameterized with its element model, so Moshi
   * resolves the element adapter once, when this adapter is constructed.
   */
  private val bloodGlucoseGranularDataAdapter: JsonAdapter<List<BloodGlucoseGranularDataSvModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
          BloodGlucoseGranularDataSvModel::class.java), emptySet(), "bloodGlucoseGranularData")

  /**
   * blood_pressure_day_avg_systolic_diastolic_bp_number is read as a list of
   * BloodPressureObjectSvModel, so the daily average is carried as a list of objects rather than a
   * single number.
   */
  private val bloodPressureAvgAdapter: JsonAdapter<List<BloodPressureObjectSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BloodPressureObjectSvModel::class.java),
          emptySet(), "bloodPressureAvg")

  /**
   * The granular blood pressure entries use a different element model from the average, so they
   * cannot share bloodPressureAvgAdapter.
   */
  private val bloodPressureGranularDataAdapter: JsonAdapter<List<BloodPressureGranularDataSvModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
          BloodPressureGranularDataSvModel::class.java), emptySet(), "bloodPressureGranularData")

  /**
   * Hydration amount and hydration level each get their own adapter because their element models
   * differ.
   */
  private val hydrationAmountGranularDataAdapter:
      JsonAdapter<List<HydrationAmountGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          HydrationAmountGranularDataSvModel::class.java), emptySet(),
          "hydrationAmountGranularData")

  private val hydrationLevelGranularDataAdapter:
      JsonAdapter<List<HydrationLevelGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          HydrationLevelGranularDataSvModel::class.java), emptySet(),
          "hydrationLevelGranularData")

  /**
   * Boxed Int adapter shared by the four heart-rate summaries and the integer cycle fields. A JSON
   * number that is not a whole value within Int range, such as 72.5, makes the reader throw rather
   * than round.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "hrMaximumBpm")

  private val hrGranularDataAdapter: JsonAdapter<List<HrGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java),
          emptySet(), "hrGranularData")

  /**
   * SDNN and RMSSD granular lists are kept on separate adapters because their element types
   * differ, even though their averages share nullableDoubleAdapter.
   */
  private val hrvSdnnGranularDataAdapter: JsonAdapter<List<HrvSdnnGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrvSdnnGranularDataSvModel::class.java),
          emptySet(), "hrvSdnnGranularData")

  private val hrvRmssdGranularDataAdapter: JsonAdapter<List<HrvRmssdGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrvRmssdGranularDataSvModel::class.java),
          emptySet(), "hrvRmssdGranularData")

  private val moodGranularDataAdapter: JsonAdapter<List<MoodGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoodGranularDataSvModel::class.java),
          emptySet(), "moodGranularData")

  private val saturationGranularDataAdapter: JsonAdapter<List<SaturationGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java),
          emptySet(), "saturationGranularData")

  private val vo2GranularDataAdapter: JsonAdapter<List<Vo2GranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Vo2GranularDataSvModel::class.java),
          emptySet(), "vo2GranularData")

  /**
   * Despite its name, this adapter serves all four temperature summaries (minimum, average,
   * maximum and delta) because they share the TemperatureObjectSvModel element type. Only the
   * granular temperature list uses a different one.
   */
  private val temperatureMinimumAdapter: JsonAdapter<List<TemperatureObjectSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemperatureObjectSvModel::class.java),
          emptySet(), "temperatureMinimum")

  private val temperatureGranularDataAdapter: JsonAdapter<List<TemperatureGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemperatureGranularDataSvModel::class.java),
          emptySet(), "temperatureGranularData")

  /**
   * Nullable String adapter for last_updated_datetime, period_start_date and current_phase. Unlike
   * the required text names, a JSON null here is stored rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lastUpdatedDatetime")

  /**
   * Boxed Boolean, so is_a_predicted_cycle may be null or absent, unlike pre_existing_data.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAPredictedCycle")

  /**
   * Serves the last option, index 63, which is the final branch before the unknown-name case.
   */
  private val menstruationFlowGranularDataAdapter:
      JsonAdapter<List<MenstruationFlowGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          MenstruationFlowGranularDataSvModel::class.java), emptySet(),
          "menstruationFlowGranularData")

  /**
   * Produces the fixed text "GeneratedJsonAdapter(BodySummarySvModel)": 21 characters for the
   * prefix, 18 for the model name and 1 for the parenthesis, exactly 40. The builder's initial
   * capacity of 40 therefore never needs to grow.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BodySummarySvModel").append(')') }

  /**
   * If a name repeats, the later value overwrites the earlier one; for the optional fields this
   * includes an explicit null overwriting an earlier number. The four required properties throw as
   * soon as they are read as JSON null, and throw missingProperty after the object closes if they
   * never appeared. Every other property stays null whether it was absent or null, so the two
   * cases cannot be told apart afterwards.
   */
  override fun fromJson(reader: JsonReader): BodySummarySvModel {
    // All locals start null, so after the loop null means never seen or seen as null. The required
    // four are typed nullable here only so their absence can be detected before the model is
    // built.
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var isPreExistingData: Boolean? = null
    var waistCircumferenceCm: Double? = null
    var hipCircumferenceCm: Double? = null
    var chestCircumferenceCm: Double? = null
    var boneCompositionPercentage: Double? = null
    var muscleCompositionPercentage: Double? = null
    var waterCompositionPercentage: Double? = null
    var weightKg: Double? = null
    var heightCm: Double? = null
    var bmi: Double? = null
    var bloodGlucoseAvgMgPerDl: Double? = null
    var bloodGlucoseGranularData: List<BloodGlucoseGranularDataSvModel>? = null
    var bloodPressureAvg: List<BloodPressureObjectSvModel>? = null
    var bloodPressureGranularData: List<BloodPressureGranularDataSvModel>? = null
    var waterTotalConsumptionMl: Double? = null
    var hydrationAmountGranularData: List<HydrationAmountGranularDataSvModel>? =
        null
    var hydrationLevelGranularData: List<HydrationLevelGranularDataSvModel>? =
        null
    var hrMaximumBpm: Int? = null
    var hrMinimumBpm: Int? = null
    var hrAvgBpm: Int? = null
    var hrRestingBpm: Int? = null
    var hrGranularData: List<HrGranularDataSvModel>? = null
    var hrvAvgRmssd: Double? = null
    var hrvAvgSdnn: Double? = null
    var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>? = null
    var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>? = null
    var moodMinimumScale: Double? = null
    var moodAvgScale: Double? = null
    var moodMaximumScale: Double? = null
    var moodGranularData: List<MoodGranularDataSvModel>? = null
    var moodDeltaScale: Double? = null
    var foodIntake: Double? = null
    var caloriesIntakeKcal: Double? = null
    var proteinIntakeG: Double? = null
    var sugarIntakeG: Double? = null
    var fatIntakeG: Double? = null
    var transFatIntakeG: Double? = null
    var carbohydratesIntakeG: Double? = null
    var fiberIntakeG: Double? = null
    var alcoholIntakeG: Double? = null
    var sodiumIntakeMg: Double? = null
    var cholesterolIntakeMg: Double? = null
    var saturationAvgPercentage: Double? = null
    var saturationGranularData: List<SaturationGranularDataSvModel>? = null
    var vo2MaxMlPerMinPerKg: Double? = null
    var vo2GranularData: List<Vo2GranularDataSvModel>? = null
    var temperatureMinimum: List<TemperatureObjectSvModel>? = null
    var temperatureAvg: List<TemperatureObjectSvModel>? = null
    var temperatureMaximum: List<TemperatureObjectSvModel>? = null
    var temperatureGranularData: List<TemperatureGranularDataSvModel>? =
        null
    var temperatureDelta: List<TemperatureObjectSvModel>? = null
    var lastUpdatedDatetime: String? = null
    var periodStartDate: String? = null
    var cycleDay: Int? = null
    var cycleLengthDays: Int? = null
    var predictedCycleLengthDays: Int? = null
    var currentPhase: String? = null
    var lengthOfCurrentPhaseDays: Int? = null
    var daysUntilNextPhase: Int? = null
    var isAPredictedCycle: Boolean? = null
    var menstruationFlowGranularData: List<MenstruationFlowGranularDataSvModel>?
            = null
    // beginObject throws if the next token is not an object, so an array or bare value at this
    // position fails before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the upcoming name with the options table and returns its index. When
      // nothing matches it returns -1 and leaves the name unconsumed.
      when (reader.selectName(options)) {
        // A JSON null for user_id throws unexpectedNull, carrying both the property and JSON names
        // and the reader's path, instead of leaving userID null for missingProperty to report
        // later.
        0 -> userID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userID", "user_id", reader)
        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dateTime", "datetime", reader)
        2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
        // The primitive boolean feeds the same null check as the required strings, so a false
        // value is kept and only a null or missing value fails.
        3 -> isPreExistingData = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isPreExistingData", "pre_existing_data", reader)
        // From here on, a JSON null simply stores null and an absent name leaves the initial null,
        // so optional properties need no checks.
        4 ->
            waistCircumferenceCm = nullableDoubleAdapter.fromJson(reader)
        5 -> hipCircumferenceCm = nullableDoubleAdapter.fromJson(reader)
        6 -> chestCircumferenceCm = nullableDoubleAdapter.fromJson(reader)
        7 -> boneCompositionPercentage = nullableDoubleAdapter.fromJson(reader)
        8 -> muscleCompositionPercentage =
            nullableDoubleAdapter.fromJson(reader)
        9 ->
            waterCompositionPercentage = nullableDoubleAdapter.fromJson(reader)
        10 -> weightKg = nullableDoubleAdapter.fromJson(reader)
        11 -> heightCm = nullableDoubleAdapter.fromJson(reader)
        12 -> bmi = nullableDoubleAdapter.fromJson(reader)
        13 -> bloodGlucoseAvgMgPerDl = nullableDoubleAdapter.fromJson(reader)
        // List-valued names are read whole by their adapter: an empty JSON array gives an empty
        // list, while a JSON null gives null.
        14 -> bloodGlucoseGranularData = bloodGlucoseGranularDataAdapter.fromJson(reader)
        15 -> bloodPressureAvg = bloodPressureAvgAdapter.fromJson(reader)
        16 -> bloodPressureGranularData = bloodPressureGranularDataAdapter.fromJson(reader)
        17 -> waterTotalConsumptionMl = nullableDoubleAdapter.fromJson(reader)
        18 -> hydrationAmountGranularData = hydrationAmountGranularDataAdapter.fromJson(reader)
        19 -> hydrationLevelGranularData = hydrationLevelGranularDataAdapter.fromJson(reader)
        // Indices 20 to 23 follow the option order max, minimum, avg, resting, so index 20
        // ("hr_max_bpm") fills hrMaximumBpm.
        20 -> hrMaximumBpm = nullableIntAdapter.fromJson(reader)
        21 -> hrMinimumBpm = nullableIntAdapter.fromJson(reader)
        22 -> hrAvgBpm = nullableIntAdapter.fromJson(reader)
        23 -> hrRestingBpm = nullableIntAdapter.fromJson(reader)
        24 -> hrGranularData = hrGranularDataAdapter.fromJson(reader)
        25 -> hrvAvgRmssd = nullableDoubleAdapter.fromJson(reader)
        26 -> hrvAvgSdnn = nullableDoubleAdapter.fromJson(reader)
        27 -> hrvSdnnGranularData = hrvSdnnGranularDataAdapter.fromJson(reader)
        28 -> hrvRmssdGranularData = hrvRmssdGranularDataAdapter.fromJson(reader)
        29 -> moodMinimumScale = nullableDoubleAdapter.fromJson(reader)
        30 -> moodAvgScale = nullableDoubleAdapter.fromJson(reader)
        31 -> moodMaximumScale = nullableDoubleAdapter.fromJson(reader)
        32 -> moodGranularData = moodGranularDataAdapter.fromJson(reader)
        33 -> moodDeltaScale = nullableDoubleAdapter.fromJson(reader)
        34 -> foodIntake = nullableDoubleAdapter.fromJson(reader)
        35 -> caloriesIntakeKcal = nullableDoubleAdapter.fromJson(reader)
        36 -> proteinIntakeG = nullableDoubleAdapter.fromJson(reader)
        37 -> sugarIntakeG = nullableDoubleAdapter.fromJson(reader)
        38 -> fatIntakeG = nullableDoubleAdapter.fromJson(reader)
        39 -> transFatIntakeG = nullableDoubleAdapter.fromJson(reader)
        40 -> carbohydratesIntakeG = nullableDoubleAdapter.fromJson(reader)
        41 -> fiberIntakeG = nullableDoubleAdapter.fromJson(reader)
        42 -> alcoholIntakeG = nullableDoubleAdapter.fromJson(reader)
        43 -> sodiumIntakeMg = nullableDoubleAdapter.fromJson(reader)
        44 -> cholesterolIntakeMg = nullableDoubleAdapter.fromJson(reader)
        45 ->
            saturationAvgPercentage = nullableDoubleAdapter.fromJson(reader)
        46 -> saturationGranularData =
            saturationGranularDataAdapter.fromJson(reader)
        47 -> vo2MaxMlPerMinPerKg = nullableDoubleAdapter.fromJson(reader)
        48 -> vo2GranularData = vo2GranularDataAdapter.fromJson(reader)
        // Indices 49, 50, 51 and 53 all go through the same TemperatureObjectSvModel list adapter,
        // each into its own local. Index 52, the granular list, sits between them and uses its own
        // adapter.
        49 -> temperatureMinimum = temperatureMinimumAdapter.fromJson(reader)
        50 ->
            temperatureAvg = temperatureMinimumAdapter.fromJson(reader)
        51 -> temperatureMaximum = temperatureMinimumAdapter.fromJson(reader)
        52 ->
            temperatureGranularData =
                temperatureGranularDataAdapter.fromJson(reader)
        53 -> temperatureDelta = temperatureMinimumAdapter.fromJson(reader)
        54 -> lastUpdatedDatetime = nullableStringAdapter.fromJson(reader)
        55 -> periodStartDate = nullableStringAdapter.fromJson(reader)
        // The cycle counters at indices 56 to 61 reuse the heart-rate Int adapter, and
        // current_phase at 59 reuses the nullable String one.
        56 -> cycleDay = nullableIntAdapter.fromJson(reader)
        57 -> cycleLengthDays = nullableIntAdapter.fromJson(reader)
        58 -> predictedCycleLengthDays = nullableIntAdapter.fromJson(reader)
        59 -> currentPhase = nullableStringAdapter.fromJson(reader)
        60 -> lengthOfCurrentPhaseDays = nullableIntAdapter.fromJson(reader)
        61 -> daysUntilNextPhase = nullableIntAdapter.fromJson(reader)
        62 -> isAPredictedCycle = nullableBooleanAdapter.fromJson(reader)
        63 -> menstruationFlowGranularData =
            menstruationFlowGranularDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched name that selectName left in place, and skipValue then
          // discards its whole value, nested arrays and objects included, so extra keys in the
          // input do not stop parsing. If the reader has failOnUnknown enabled, skipValue throws
          // here instead.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace. The required checks run after it, so a missing
    // required name is reported only once the whole object has been read.
    reader.endObject()
    // Each required local is checked with missingProperty here. For example, input with user_id,
    // datetime and sources_of_data but no pre_existing_data reaches this point and throws for
    // isPreExistingData. A complete object with only those four names yields a model whose other
    // sixty properties are all null.
    return BodySummarySvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id",
            reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime",
            "datetime", reader),
        sourceOfData = sourceOfData ?: throw
            Util.missingProperty("sourceOfData", "sources_of_data", reader),
        isPreExistingData = isPreExistingData ?: throw
            Util.missingProperty("isPreExistingData", "pre_existing_data",
                reader),
        waistCircumferenceCm = waistCircumferenceCm,
        hipCircumferenceCm = hipCircumferenceCm,
        chestCircumferenceCm = chestCircumferenceCm,
        boneCompositionPercentage = boneCompositionPercentage,
        muscleCompositionPercentage = muscleCompositionPercentage,
        waterCompositionPercentage = waterCompositionPercentage,
        weightKg = weightKg,
        heightCm = heightCm,
        bmi = bmi,
        bloodGlucoseAvgMgPerDl =
          bloodGlucoseAvgMgPerDl,
        bloodGlucoseGranularData = bloodGlucoseGranularData,
        bloodPressureAvg = bloodPressureAvg,
        bloodPressureGranularData = bloodPressureGranularData,
        waterTotalConsumptionMl = waterTotalConsumptionMl,
        hydrationAmountGranularData = hydrationAmountGranularData,
        hydrationLevelGranularData = hydrationLevelGranularData,
        hrMaximumBpm = hrMaximumBpm,
        hrMinimumBpm = hrMinimumBpm,
        hrAvgBpm = hrAvgBpm,
        hrRestingBpm = hrRestingBpm,
        hrGranularData = hrGranularData,
        hrvAvgRmssd = hrvAvgRmssd,
        hrvAvgSdnn = hrvAvgSdnn,
        hrvSdnnGranularData = hrvSdnnGranularData,
        hrvRmssdGranularData = hrvRmssdGranularData,
        moodMinimumScale = moodMinimumScale,
        moodAvgScale = moodAvgScale,
        moodMaximumScale = moodMaximumScale,
        moodGranularData = moodGranularData,
        moodDeltaScale = moodDeltaScale,
        foodIntake = foodIntake,
        caloriesIntakeKcal = caloriesIntakeKcal,
        proteinIntakeG = proteinIntakeG,
        sugarIntakeG = sugarIntakeG,
        fatIntakeG = fatIntakeG,
        transFatIntakeG = transFatIntakeG,
        carbohydratesIntakeG = carbohydratesIntakeG,
        fiberIntakeG = fiberIntakeG,
        alcoholIntakeG = alcoholIntakeG,
        sodiumIntakeMg = sodiumIntakeMg,
        cholesterolIntakeMg = cholesterolIntakeMg,
        saturationAvgPercentage = saturationAvgPercentage,
        saturationGranularData = saturationGranularData,
        vo2MaxMlPerMinPerKg = vo2MaxMlPerMinPerKg,
        vo2GranularData = vo2GranularData,
        temperatureMinimum = temperatureMinimum,
        temperatureAvg = temperatureAvg,
        temperatureMaximum = temperatureMaximum,
        temperatureGranularData = temperatureGranularData,
        temperatureDelta = temperatureDelta,
        lastUpdatedDatetime = lastUpdatedDatetime,
        periodStartDate = periodStartDate,
        cycleDay = cycleDay,
        cycleLengthDays = cycleLengthDays,
        predictedCycleLengthDays = predictedCycleLengthDays,
        currentPhase = currentPhase,
        lengthOfCurrentPhaseDays = lengthOfCurrentPhaseDays,
        daysUntilNextPhase = daysUntilNextPhase,
        isAPredictedCycle = isAPredictedCycle,
        menstruationFlowGranularData = menstruationFlowGranularData)
  }

  /**
   * Calls name for all 64 keys in the same order as the options table. Optional properties pass
   * their null straight to the child adapter, so whether a null entry appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BodySummarySvModel?) {
    // The adapter itself rejects a null model. Callers that need null output wrap it with
    // nullSafe(), which writes a JSON null without calling this method.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The four required properties are written first with the non-null adapters, under the same
    // names fromJson insists on, so output from this method passes those required checks on a
    // later read.
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("pre_existing_data")
    booleanAdapter.toJson(writer, value.isPreExistingData)
    writer.name("waist_circumference_cm_number")
    nullableDoubleAdapter.toJson(writer, value.waistCircumferenceCm)
    writer.name("hip_circumference_cm_number")
    nullableDoubleAdapter.toJson(writer, value.hipCircumferenceCm)
    writer.name("chest_circumference_cm_number")
    nullableDoubleAdapter.toJson(writer, value.chestCircumferenceCm)
    writer.name("bone_composition_percentage_number")
    nullableDoubleAdapter.toJson(writer, value.boneCompositionPercentage)
    writer.name("muscle_composition_percentage_number")
    nullableDoubleAdapter.toJson(writer,
        value.muscleCompositionPercentage)
    writer.name("water_composition_percentage_number")
    nullableDoubleAdapter.toJson(writer,
        value.waterCompositionPercentage)
    writer.name("weight_kg_number")
    nullableDoubleAdapter.toJson(writer, value.weightKg)
    writer.name("height_cm_number")
    nullableDoubleAdapter.toJson(writer, value.heightCm)
    writer.name("bmi_number")
    nullableDoubleAdapter.toJson(writer, value.bmi)
    writer.name("blood_glucose_day_avg_mg_per_dL_number")
    nullableDoubleAdapter.toJson(writer,
        value.bloodGlucoseAvgMgPerDl)
    writer.name("blood_glucose_granular_data_mg_per_dL")
    bloodGlucoseGranularDataAdapter.toJson(writer,
        value.bloodGlucoseGranularData)
    writer.name("blood_pressure_day_avg_systolic_diastolic_bp_number")
    bloodPressureAvgAdapter.toJson(writer, value.bloodPressureAvg)
    writer.name("blood_pressure_granular_data_systolic_diastolic_bp_number")
    bloodPressureGranularDataAdapter.toJson(writer, value.bloodPressureGranularData)
    writer.name("water_total_consumption_ml_number")
    nullableDoubleAdapter.toJson(writer, value.waterTotalConsumptionMl)
    writer.name("hydration_amount_granular_data_ml_number")
    hydrationAmountGranularDataAdapter.toJson(writer, value.hydrationAmountGranularData)
    writer.name("hydration_level_granular_data_percentage_number")
    hydrationLevelGranularDataAdapter.toJson(writer, value.hydrationLevelGranularData)
    // The order max, minimum, avg, resting mirrors option indices 20 to 23, and hrMaximumBpm goes
    // out under "hr_max_bpm".
    writer.name("hr_max_bpm")
    nullableIntAdapter.toJson(writer, value.hrMaximumBpm)
    writer.name("hr_minimum_bpm")
    nullableIntAdapter.toJson(writer, value.hrMinimumBpm)
    writer.name("hr_avg_bpm")
    nullableIntAdapter.toJson(writer, value.hrAvgBpm)
    writer.name("hr_resting_bpm")
    nullableIntAdapter.toJson(writer, value.hrRestingBpm)
    writer.name("hr_granular_data_bpm")
    hrGranularDataAdapter.toJson(writer, value.hrGranularData)
    writer.name("hrv_avg_rmssd_number")
    nullableDoubleAdapter.toJson(writer, value.hrvAvgRmssd)
    writer.name("hrv_avg_sdnn_number")
    nullableDoubleAdapter.toJson(writer, value.hrvAvgSdnn)
    writer.name("hrv_sdnn_granular_data_number")
    hrvSdnnGranularDataAdapter.toJson(writer, value.hrvSdnnGranularData)
    writer.name("hrv_rmssd_granular_data_number")
    hrvRmssdGranularDataAdapter.toJson(writer, value.hrvRmssdGranularData)
    writer.name("mood_minimum_scale")
    nullableDoubleAdapter.toJson(writer, value.moodMinimumScale)
    writer.name("mood_avg_scale")
    nullableDoubleAdapter.toJson(writer, value.moodAvgScale)
    // moodMaximumScale is written as "mood_max_scale", the key fromJson maps back at index 31.
    writer.name("mood_max_scale")
    nullableDoubleAdapter.toJson(writer, value.moodMaximumScale)
    writer.name("mood_granular_data_scale")
    moodGranularDataAdapter.toJson(writer, value.moodGranularData)
    writer.name("mood_delta_scale")
    nullableDoubleAdapter.toJson(writer, value.moodDeltaScale)
    writer.name("food_intake_number")
    nullableDoubleAdapter.toJson(writer, value.foodIntake)
    // caloriesIntakeKcal is written as "calories_intake_number", the key fromJson maps back at
    // index 35.
    writer.name("calories_intake_number")
    nullableDoubleAdapter.toJson(writer, value.caloriesIntakeKcal)
    writer.name("protein_intake_g_number")
    nullableDoubleAdapter.toJson(writer, value.proteinIntakeG)
    writer.name("sugar_intake_g_number")
    nullableDoubleAdapter.toJson(writer, value.sugarIntakeG)
    writer.name("fat_intake_g_number")
    nullableDoubleAdapter.toJson(writer, value.fatIntakeG)
    writer.name("trans_fat_intake_g_number")
    nullableDoubleAdapter.toJson(writer, value.transFatIntakeG)
    writer.name("carbohydrates_intake_g_number")
    nullableDoubleAdapter.toJson(writer,
        value.carbohydratesIntakeG)
    writer.name("fiber_intake_g_number")
    nullableDoubleAdapter.toJson(writer, value.fiberIntakeG)
    writer.name("alcohol_intake_g_number")
    nullableDoubleAdapter.toJson(writer, value.alcoholIntakeG)
    writer.name("sodium_intake_mg_number")
    nullableDoubleAdapter.toJson(writer, value.sodiumIntakeMg)
    writer.name("cholesterol_intake_mg_number")
    nullableDoubleAdapter.toJson(writer,
        value.cholesterolIntakeMg)
    writer.name("saturation_avg_percentage")
    nullableDoubleAdapter.toJson(writer,
        value.saturationAvgPercentage)
    writer.name("saturation_granular_data_percentage")
    saturationGranularDataAdapter.toJson(writer, value.saturationGranularData)
    writer.name("vo2max_ml_per_min_per_kg")
    nullableDoubleAdapter.toJson(writer, value.vo2MaxMlPerMinPerKg)
    writer.name("vo2_granular_data_ml_per_min")
    vo2GranularDataAdapter.toJson(writer, value.vo2GranularData)
    // temperatureMinimumAdapter writes all four temperature summary lists, just as it reads them.
    // A changed temperature key here must also change in options for the value to survive a write
    // and read.
    writer.name("temperature_minimum_celsius")
    temperatureMinimumAdapter.toJson(writer, value.temperatureMinimum)
    writer.name("temperature_avg_celsius")
    temperatureMinimumAdapter.toJson(writer, value.temperatureAvg)
    writer.name("temperature_max_celsius")
    temperatureMinimumAdapter.toJson(writer, value.temperatureMaximum)
    writer.name("temperature_granular_data_celsius")
    temperatureGranularDataAdapter.toJson(writer,
        value.temperatureGranularData)
    writer.name("temperature_delta_celsius")
    temperatureMinimumAdapter.toJson(writer, value.temperatureDelta)
    writer.name("last_updated_datetime")
    nullableStringAdapter.toJson(writer, value.lastUpdatedDatetime)
    writer.name("period_start_date")
    nullableStringAdapter.toJson(writer, value.periodStartDate)
    writer.name("cycle_day")
    nullableIntAdapter.toJson(writer, value.cycleDay)
    writer.name("cycle_length_days")
    nullableIntAdapter.toJson(writer, value.cycleLengthDays)
    writer.name("predicted_cycle_length_days")
    nullableIntAdapter.toJson(writer, value.predictedCycleLengthDays)
    writer.name("current_phase")
    nullableStringAdapter.toJson(writer, value.currentPhase)
    writer.name("length_of_current_phase_days")
    nullableIntAdapter.toJson(writer, value.lengthOfCurrentPhaseDays)
    writer.name("days_until_next_phase")
    nullableIntAdapter.toJson(writer, value.daysUntilNextPhase)
    writer.name("is_a_predicted_cycle")
    // A null isAPredictedCycle is passed through like any optional value, matching the nullable
    // read at index 62.
    nullableBooleanAdapter.toJson(writer, value.isAPredictedCycle)
    writer.name("menstruation_flow_ml_granular_data_number")
    menstruationFlowGranularDataAdapter.toJson(writer,
        value.menstruationFlowGranularData)
    // Closes the object opened at the top. Every name written here appears in the options table,
    // so fromJson never takes its skip branch for data written by this method.
    writer.endObject()
  }
}
