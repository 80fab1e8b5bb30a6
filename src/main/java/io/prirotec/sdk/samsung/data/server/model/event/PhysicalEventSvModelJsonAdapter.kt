/*
 * Converts PhysicalEventSvModel to and from JSON with Moshi, one key at a time, like the adapters of
 * the other event models. Moshi finds it by name through the model's @JsonClass(generateAdapter =
 * true). The six non-null keys are required when reading; every key is written in the model's order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.complex.PositionObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.VelocityObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ActivityLevelGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.CadenceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.ElevationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.FloorsClimbedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvRmssdGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.HrvSdnnGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.LapGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PositionGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.PowerGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SpeedGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.StepsGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SwimmingDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TorqueGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TraveledDistanceGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TssGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

/**
 * Turns one JSON object into a PhysicalEventSvModel and back, through ninety keys. The constructor
 * asks the Moshi instance once for one adapter per value type. Both directions share those
 * adapters, and every key of a given type uses the same one: the position list adapter serves
 * three keys and the velocity one serves two. fromJson matches each incoming name against the
 * options table and stores the value in a local chosen by the returned index, building the model
 * only after the object closes. toJson needs no lookup because it writes the same key strings as
 * literals, so renaming a key in only one of the two places breaks round trips.
 */
class PhysicalEventSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhysicalEventSvModel>() {
    // selectName returns a key's position in this list, which numbers the branches of fromJson.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "datetime",
        "sources_of_data",
        "was_the_user_under_physical_activity",
        "activity_start_time_date_time",
        "activity_end_time_date_time",
        "activity_duration_seconds",
        "activity_type_name",
        "active_seconds",
        "rest_seconds",
        "low_intensity_seconds",
        "moderate_intensity_seconds",
        "vigorous_intensity_seconds",
        "inactivity_seconds",
        "activity_level_granular_data_number",
        "continuous_inactive_periods_number",
        "activity_strain_level_number",
        "activity_work_kilojoules",
        "activity_energy_kilojoules",
        "activity_energy_planned_kilojoules",
        "calories_net_intake_kilocalories",
        "calories_expenditure_kilocalories",
        "calories_net_active_kilocalories",
        "calories_basal_metabolic_rate_kilocalories",
        "fat_percentage_of_calories_percentage",
        "carbohydrate_percentage_of_calories_percentage",
        "protein_percentage_of_calories_percentage",
        "steps_number",
        "steps_granular_data_steps_per_min",
        "walked_distance_meters",
        "traveled_distance_meters",
        "traveled_distance_granular_data_meters",
        "floors_climbed_number",
        "floors_climbed_granular_data_floors_number",
        "elevation_avg_altitude_meters",
        "elevation_minimum_altitude_meters",
        "elevation_max_altitude_meters",
        "elevation_loss_actual_altitude_meters",
        "elevation_gain_actual_altitude_meters",
        "elevation_planned_gain_meters",
        "elevation_granular_data_meters",
        "swimming_num_strokes_number",
        "swimming_num_laps_number",
        "swimming_pool_length_meters",
        "swimming_total_distance_meters",
        "swimming_distance_granular_data_meters",
        "hr_max_bpm",
        "hr_minimum_bpm",
        "hr_avg_bpm",
        "hr_resting_bpm",
        "hr_granular_data_bpm",
        "hrv_avg_rmssd_number",
        "hrv_avg_sdnn_number",
        "hrv_sdnn_granular_data_number",
        "hrv_rmssd_granular_data_number",
        "speed_normalized_meters_per_second",
        "speed_avg_meters_per_second",
        "speed_max_meters_per_second",
        "speed_granular_data_meters_per_second",
        "velocity_vector_avg_speed_and_direction",
        "velocity_vector_max_speed_and_direction",
        "pace_avg_minutes_per_kilometer",
        "pace_max_minutes_per_kilometer",
        "cadence_avg_rpm",
        "cadence_max_rpm",
        "cadence_granular_data_rpm",
        "torque_avg_newton_meters",
        "torque_max_newton_meters",
        "torque_granular_data_newton_meters",
        "lap_granular_data_laps_number",
        "power_avg_watts_number",
        "power_max_watts_number",
        "power_granular_data_watts_number",
        "position_start_lat_lng_deg",
        "position_centroid_lat_lng_deg",
        "position_end_lat_lng_deg",
        "position_granular_data_lat_lng_deg",
        "position_polyline_map_data_summary_string",
        "saturation_avg_percentage",
        "saturation_granular_data_percentage",
        "vo2max_ml_per_min_per_kg",
        "vo2_granular_data_ml_per_min",
        "stress_at_rest_duration_seconds",
        "stress_duration_seconds",
        "low_stress_duration_seconds",
        "medium_stress_duration_seconds",
        "high_stress_duration_seconds",
        "tss_granular_data_1_500_score_number",
        "stress_avg_level_number",
        "stress_max_level_number"
    )

    /**
     * Shared by the five required string keys. The lookup is identical to nullableStringAdapter's,
     * and only the label differs. Whether a null is accepted is decided by the ?: checks in
     * fromJson, not by the adapter. The last argument is just the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userID")
    /**
     * Boolean::class.java is the primitive boolean class, unlike the javaObjectType lookups below,
     * so this adapter reads only true or false. It serves the single required boolean key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which gives null for a JSON
     * null. Reading uses Moshi's nextInt, which accepts 3600 or 3600.0 but rejects 3600.5 with a
     * JsonDataException, so every key read through it must carry whole numbers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "activityDurationSeconds")
    /**
     * Used only for activity_type_name and the polyline summary, both of which may be absent or
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activityTypeName")
    /**
     * Reads a JSON array into a List, each element through Moshi's adapter for
     * ActivityLevelGranularDataSvModel. A JSON null gives null and [] gives an empty list, so the
     * two stay distinct.
     */
    private val nullableListOfActivityLevelGranularDataSvModelAdapter: JsonAdapter<List<ActivityLevelGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActivityLevelGranularDataSvModel::class.java), emptySet(), "activityLevelGranularData")
    /**
     * Shared by every fractional key, floors climbed included. When writing, Moshi's double
     * handling rejects NaN and infinities unless the writer is lenient, so any such value in these
     * fields makes toJson throw.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "activityWorkKilojoules")
    /**
     * Each list adapter below works like the activity-level one: a JSON array is read element by
     * element with the element type's own adapter, and null stays null.
     */
    private val nullableListOfStepsGranularDataSvModelAdapter: JsonAdapter<List<StepsGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StepsGranularDataSvModel::class.java), emptySet(), "stepsGranularData")
    private val nullableListOfTraveledDistanceGranularDataSvModelAdapter: JsonAdapter<List<TraveledDistanceGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TraveledDistanceGranularDataSvModel::class.java), emptySet(), "traveledDistanceGranularData")
    private val nullableListOfFloorsClimbedGranularDataSvModelAdapter: JsonAdapter<List<FloorsClimbedGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FloorsClimbedGranularDataSvModel::class.java), emptySet(), "floorsClimbedGranularData")
    private val nullableListOfElevationGranularDataSvModelAdapter: JsonAdapter<List<ElevationGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ElevationGranularDataSvModel::class.java), emptySet(), "elevationGranularData")
    private val nullableListOfSwimmingDistanceGranularDataSvModelAdapter: JsonAdapter<List<SwimmingDistanceGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SwimmingDistanceGranularDataSvModel::class.java), emptySet(), "swimmingDistanceGranularData")
    private val nullableListOfHrGranularDataSvModelAdapter: JsonAdapter<List<HrGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HrGranularDataSvModel::class.java), emptySet(), "hrGranularData")
    private val nullableListOfHrvSdnnGranularDataSvModelAdapter: JsonAdapter<List<HrvSdnnGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HrvSdnnGranularDataSvModel::class.java), emptySet(), "hrvSdnnGranularData")
    private val nullableListOfHrvRmssdGranularDataSvModelAdapter: JsonAdapter<List<HrvRmssdGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HrvRmssdGranularDataSvModel::class.java), emptySet(), "hrvRmssdGranularData")
    private val nullableListOfSpeedGranularDataSvModelAdapter: JsonAdapter<List<SpeedGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpeedGranularDataSvModel::class.java), emptySet(), "speedGranularData")
    /**
     * One adapter serves both velocity_vector_avg_speed_and_direction and
     * velocity_vector_max_speed_and_direction; the label names only the first.
     */
    private val nullableListOfVelocityObjectSvModelAdapter: JsonAdapter<List<VelocityObjectSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VelocityObjectSvModel::class.java), emptySet(), "velocityAvg")
    private val nullableListOfCadenceGranularDataSvModelAdapter: JsonAdapter<List<CadenceGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CadenceGranularDataSvModel::class.java), emptySet(), "cadenceGranularData")
    private val nullableListOfTorqueGranularDataSvModelAdapter: JsonAdapter<List<TorqueGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TorqueGranularDataSvModel::class.java), emptySet(), "torqueGranularData")
    private val nullableListOfLapGranularDataSvModelAdapter: JsonAdapter<List<LapGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LapGranularDataSvModel::class.java), emptySet(), "lapGranularData")
    private val nullableListOfPowerGranularDataSvModelAdapter: JsonAdapter<List<PowerGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PowerGranularDataSvModel::class.java), emptySet(), "powerGranularData")
    /**
     * One adapter serves the start, centroid and end position keys, each a list of
     * PositionObjectSvModel. Position granular data has its own element type and adapter below.
     */
    private val nullableListOfPositionObjectSvModelAdapter: JsonAdapter<List<PositionObjectSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PositionObjectSvModel::class.java), emptySet(), "positionStart")
    private val nullableListOfPositionGranularDataSvModelAdapter: JsonAdapter<List<PositionGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PositionGranularDataSvModel::class.java), emptySet(), "positionGranularData")
    private val nullableListOfSaturationGranularDataSvModelAdapter: JsonAdapter<List<SaturationGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java), emptySet(), "saturationGranularData")
    private val nullableListOfVo2GranularDataSvModelAdapter: JsonAdapter<List<Vo2GranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Vo2GranularDataSvModel::class.java), emptySet(), "vo2GranularData")
    /**
     * Last of the shared adapters. All of them are resolved in the constructor, so a type Moshi
     * cannot handle fails when this adapter is created, not on first use.
     */
    private val nullableListOfTssGranularDataSvModelAdapter: JsonAdapter<List<TssGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TssGranularDataSvModel::class.java), emptySet(), "tssGranularData")

    /**
     * The text is only a label for logs and debugging and plays no part in reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PhysicalEventSvModel)"

    /**
     * Reads the object's members in whatever order they arrive, assigning each to its local, and
     * checks the required six only after the object has ended. A key that appears twice keeps its
     * last value. An empty object {} fails on userID, the first required argument, and one holding
     * only user_id fails on dateTime.
     */
    override fun fromJson(reader: JsonReader): PhysicalEventSvModel {
        // The six required values are held in nullable locals so that a key never seen can be told
        // apart after the loop and reported as missing.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var activityStartDateTime: String? = null
        var activityEndDateTime: String? = null
        // For optional keys, an absent key and an explicit JSON null both leave the local null,
        // and the model cannot tell them apart.
        var activityDurationSeconds: Int? = null
        var activityTypeName: String? = null
        var activeSeconds: Int? = null
        var restSeconds: Int? = null
        var lowIntensitySeconds: Int? = null
        var moderateIntensitySeconds: Int? = null
        var vigorousIntensitySeconds: Int? = null
        var inactivitySeconds: Int? = null
        var activityLevelGranularData: List<ActivityLevelGranularDataSvModel>? = null
        var continuousInactivePeriods: Int? = null
        var activityStrainLevel: Int? = null
        var activityWorkKilojoules: Double? = null
        var activityEnergyKilojoules: Double? = null
        var activityEnergyPlannedKilojoules: Double? = null
        var caloriesNetIntakeKcal: Double? = null
        var caloriesExpenditureKcal: Double? = null
        var caloriesNetActiveKcal: Double? = null
        var caloriesBasalMetabolicRateKcal: Double? = null
        var fatPercentageOfCalories: Double? = null
        var carbohydratePercentageOfCalories: Double? = null
        var proteinPercentageOfCalories: Double? = null
        var steps: Int? = null
        var stepsGranularData: List<StepsGranularDataSvModel>? = null
        var walkedDistanceMeters: Double? = null
        var traveledDistanceMeters: Double? = null
        var traveledDistanceGranularData: List<TraveledDistanceGranularDataSvModel>? = null
        var floorsClimbed: Double? = null
        var floorsClimbedGranularData: List<FloorsClimbedGranularDataSvModel>? = null
        var elevationAvgAltitudeMeters: Double? = null
        var elevationMinimumAltitudeMeters: Double? = null
        var elevationMaximumAltitudeMeters: Double? = null
        var elevationLossActualAltitudeMeters: Double? = null
        var elevationGainActualAltitudeMeters: Double? = null
        var elevationPlannedGainMeters: Double? = null
        var elevationGranularData: List<ElevationGranularDataSvModel>? = null
        var swimmingNumStrokes: Int? = null
        var swimmingNumLaps: Int? = null
        var swimmingPoolLengthMeters: Double? = null
        var swimmingTotalDistanceMeters: Double? = null
        var swimmingDistanceGranularData: List<SwimmingDistanceGranularDataSvModel>? = null
        var hrMaximumBpm: Int? = null
        var hrMinimumBpm: Int? = null
        var hrAvgBpm: Int? = null
        var hrRestingBpm: Int? = null
        var hrGranularData: List<HrGranularDataSvModel>? = null
        var hrvAvgRmssd: Double? = null
        var hrvAvgSdnn: Double? = null
        var hrvSdnnGranularData: List<HrvSdnnGranularDataSvModel>? = null
        var hrvRmssdGranularData: List<HrvRmssdGranularDataSvModel>? = null
        var speedNormalizedMetersPerSecond: Double? = null
        var speedAvgMetersPerSecond: Double? = null
        var speedMaximumMetersPerSecond: Double? = null
        var speedGranularData: List<SpeedGranularDataSvModel>? = null
        var velocityAvg: List<VelocityObjectSvModel>? = null
        var velocityMaximum: List<VelocityObjectSvModel>? = null
        var paceAvgMinPerKm: Double? = null
        var paceMaximumMinPerKm: Double? = null
        var cadenceAvgRpm: Double? = null
        var cadenceMaximumRpm: Double? = null
        var cadenceGranularData: List<CadenceGranularDataSvModel>? = null
        var torqueAvgNewtonMeters: Double? = null
        var torqueMaximumNewtonMeters: Double? = null
        var torqueGranularData: List<TorqueGranularDataSvModel>? = null
        var lapGranularData: List<LapGranularDataSvModel>? = null
        var powerAvgWatts: Double? = null
        var powerMaximumWatts: Double? = null
        var powerGranularData: List<PowerGranularDataSvModel>? = null
        var positionStart: List<PositionObjectSvModel>? = null
        var positionCentroid: List<PositionObjectSvModel>? = null
        var positionEnd: List<PositionObjectSvModel>? = null
        var positionGranularData: List<PositionGranularDataSvModel>? = null
        var positionPolylineMapDataSummary: String? = null
        var saturationAvgPercentage: Double? = null
        var saturationGranularData: List<SaturationGranularDataSvModel>? = null
        var vo2MaxMlPerMinPerKg: Double? = null
        var vo2GranularData: List<Vo2GranularDataSvModel>? = null
        var stressAtRestDurationSeconds: Int? = null
        var stressDurationSeconds: Int? = null
        var lowStressDurationSeconds: Int? = null
        var mediumStressDurationSeconds: Int? = null
        var highStressDurationSeconds: Int? = null
        var tssGranularData: List<TssGranularDataSvModel>? = null
        var stressAvgLevel: Int? = null
        var stressMaximumLevel: Int? = null
        // Any next token other than an object, JSON null included, makes this throw before any
        // field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options when it matches
            // exactly, case included. For example, "steps_number" gives 27. It returns -1 and
            // leaves the name unread for any other key.
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once through unexpectedNull, which
                // receives the property name, the JSON name and the reader for the error. The rest
                // of the object is not read.
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                // For this key a JSON null already fails inside the primitive boolean adapter, so
                // the ?: here only covers a null return.
                3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader)
                4 -> activityStartDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityStartDateTime", "activity_start_time_date_time", reader)
                5 -> activityEndDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityEndDateTime", "activity_end_time_date_time", reader)
                // Optional keys from here on take whatever their adapter returns, null included,
                // without any check.
                6 -> activityDurationSeconds = nullableIntAdapter.fromJson(reader)
                7 -> activityTypeName = nullableStringAdapter.fromJson(reader)
                8 -> activeSeconds = nullableIntAdapter.fromJson(reader)
                9 -> restSeconds = nullableIntAdapter.fromJson(reader)
                10 -> lowIntensitySeconds = nullableIntAdapter.fromJson(reader)
                11 -> moderateIntensitySeconds = nullableIntAdapter.fromJson(reader)
                12 -> vigorousIntensitySeconds = nullableIntAdapter.fromJson(reader)
                13 -> inactivitySeconds = nullableIntAdapter.fromJson(reader)
                // Index 14 of options; the JSON key ends in _number although the value is a list
                // of objects.
                14 -> activityLevelGranularData = nullableListOfActivityLevelGranularDataSvModelAdapter.fromJson(reader)
                15 -> continuousInactivePeriods = nullableIntAdapter.fromJson(reader)
                16 -> activityStrainLevel = nullableIntAdapter.fromJson(reader)
                17 -> activityWorkKilojoules = nullableDoubleAdapter.fromJson(reader)
                18 -> activityEnergyKilojoules = nullableDoubleAdapter.fromJson(reader)
                19 -> activityEnergyPlannedKilojoules = nullableDoubleAdapter.fromJson(reader)
                20 -> caloriesNetIntakeKcal = nullableDoubleAdapter.fromJson(reader)
                21 -> caloriesExpenditureKcal = nullableDoubleAdapter.fromJson(reader)
                22 -> caloriesNetActiveKcal = nullableDoubleAdapter.fromJson(reader)
                23 -> caloriesBasalMetabolicRateKcal = nullableDoubleAdapter.fromJson(reader)
                24 -> fatPercentageOfCalories = nullableDoubleAdapter.fromJson(reader)
                25 -> carbohydratePercentageOfCalories = nullableDoubleAdapter.fromJson(reader)
                26 -> proteinPercentageOfCalories = nullableDoubleAdapter.fromJson(reader)
                // Read as Int, so "steps_number": 3700 works but 3700.5 is rejected. Floors
                // climbed at index 32 is read as Double and accepts fractions.
                27 -> steps = nullableIntAdapter.fromJson(reader)
                28 -> stepsGranularData = nullableListOfStepsGranularDataSvModelAdapter.fromJson(reader)
                29 -> walkedDistanceMeters = nullableDoubleAdapter.fromJson(reader)
                30 -> traveledDistanceMeters = nullableDoubleAdapter.fromJson(reader)
                31 -> traveledDistanceGranularData = nullableListOfTraveledDistanceGranularDataSvModelAdapter.fromJson(reader)
                // Floors climbed is a Double, unlike the other count keys nearby, so 12.5 is
                // accepted here.
                32 -> floorsClimbed = nullableDoubleAdapter.fromJson(reader)
                33 -> floorsClimbedGranularData = nullableListOfFloorsClimbedGranularDataSvModelAdapter.fromJson(reader)
                34 -> elevationAvgAltitudeMeters = nullableDoubleAdapter.fromJson(reader)
                35 -> elevationMinimumAltitudeMeters = nullableDoubleAdapter.fromJson(reader)
                36 -> elevationMaximumAltitudeMeters = nullableDoubleAdapter.fromJson(reader)
                37 -> elevationLossActualAltitudeMeters = nullableDoubleAdapter.fromJson(reader)
                38 -> elevationGainActualAltitudeMeters = nullableDoubleAdapter.fromJson(reader)
                39 -> elevationPlannedGainMeters = nullableDoubleAdapter.fromJson(reader)
                40 -> elevationGranularData = nullableListOfElevationGranularDataSvModelAdapter.fromJson(reader)
                41 -> swimmingNumStrokes = nullableIntAdapter.fromJson(reader)
                42 -> swimmingNumLaps = nullableIntAdapter.fromJson(reader)
                43 -> swimmingPoolLengthMeters = nullableDoubleAdapter.fromJson(reader)
                44 -> swimmingTotalDistanceMeters = nullableDoubleAdapter.fromJson(reader)
                45 -> swimmingDistanceGranularData = nullableListOfSwimmingDistanceGranularDataSvModelAdapter.fromJson(reader)
                46 -> hrMaximumBpm = nullableIntAdapter.fromJson(reader)
                47 -> hrMinimumBpm = nullableIntAdapter.fromJson(reader)
                48 -> hrAvgBpm = nullableIntAdapter.fromJson(reader)
                49 -> hrRestingBpm = nullableIntAdapter.fromJson(reader)
                50 -> hrGranularData = nullableListOfHrGranularDataSvModelAdapter.fromJson(reader)
                51 -> hrvAvgRmssd = nullableDoubleAdapter.fromJson(reader)
                52 -> hrvAvgSdnn = nullableDoubleAdapter.fromJson(reader)
                53 -> hrvSdnnGranularData = nullableListOfHrvSdnnGranularDataSvModelAdapter.fromJson(reader)
                54 -> hrvRmssdGranularData = nullableListOfHrvRmssdGranularDataSvModelAdapter.fromJson(reader)
                55 -> speedNormalizedMetersPerSecond = nullableDoubleAdapter.fromJson(reader)
                56 -> speedAvgMetersPerSecond = nullableDoubleAdapter.fromJson(reader)
                57 -> speedMaximumMetersPerSecond = nullableDoubleAdapter.fromJson(reader)
                58 -> speedGranularData = nullableListOfSpeedGranularDataSvModelAdapter.fromJson(reader)
                // Indices 59 and 60 go through the same velocity adapter into different locals.
                59 -> velocityAvg = nullableListOfVelocityObjectSvModelAdapter.fromJson(reader)
                60 -> velocityMaximum = nullableListOfVelocityObjectSvModelAdapter.fromJson(reader)
                61 -> paceAvgMinPerKm = nullableDoubleAdapter.fromJson(reader)
                62 -> paceMaximumMinPerKm = nullableDoubleAdapter.fromJson(reader)
                63 -> cadenceAvgRpm = nullableDoubleAdapter.fromJson(reader)
                64 -> cadenceMaximumRpm = nullableDoubleAdapter.fromJson(reader)
                65 -> cadenceGranularData = nullableListOfCadenceGranularDataSvModelAdapter.fromJson(reader)
                66 -> torqueAvgNewtonMeters = nullableDoubleAdapter.fromJson(reader)
                67 -> torqueMaximumNewtonMeters = nullableDoubleAdapter.fromJson(reader)
                68 -> torqueGranularData = nullableListOfTorqueGranularDataSvModelAdapter.fromJson(reader)
                69 -> lapGranularData = nullableListOfLapGranularDataSvModelAdapter.fromJson(reader)
                70 -> powerAvgWatts = nullableDoubleAdapter.fromJson(reader)
                71 -> powerMaximumWatts = nullableDoubleAdapter.fromJson(reader)
                72 -> powerGranularData = nullableListOfPowerGranularDataSvModelAdapter.fromJson(reader)
                // Indices 73 to 75 share one position adapter, each filling its own local.
                73 -> positionStart = nullableListOfPositionObjectSvModelAdapter.fromJson(reader)
                74 -> positionCentroid = nullableListOfPositionObjectSvModelAdapter.fromJson(reader)
                75 -> positionEnd = nullableListOfPositionObjectSvModelAdapter.fromJson(reader)
                76 -> positionGranularData = nullableListOfPositionGranularDataSvModelAdapter.fromJson(reader)
                // The polyline summary is taken as an opaque string and is not parsed further.
                77 -> positionPolylineMapDataSummary = nullableStringAdapter.fromJson(reader)
                78 -> saturationAvgPercentage = nullableDoubleAdapter.fromJson(reader)
                79 -> saturationGranularData = nullableListOfSaturationGranularDataSvModelAdapter.fromJson(reader)
                80 -> vo2MaxMlPerMinPerKg = nullableDoubleAdapter.fromJson(reader)
                81 -> vo2GranularData = nullableListOfVo2GranularDataSvModelAdapter.fromJson(reader)
                82 -> stressAtRestDurationSeconds = nullableIntAdapter.fromJson(reader)
                83 -> stressDurationSeconds = nullableIntAdapter.fromJson(reader)
                84 -> lowStressDurationSeconds = nullableIntAdapter.fromJson(reader)
                85 -> mediumStressDurationSeconds = nullableIntAdapter.fromJson(reader)
                86 -> highStressDurationSeconds = nullableIntAdapter.fromJson(reader)
                // The tss list is read through its own adapter, separate from the stress integers
                // around it.
                87 -> tssGranularData = nullableListOfTssGranularDataSvModelAdapter.fromJson(reader)
                88 -> stressAvgLevel = nullableIntAdapter.fromJson(reader)
                // Every index from 0 to 89 needs a branch that consumes its value. A key added to
                // options without a branch would leave its value unread, and the next selectName
                // would then fail on that value.
                89 -> stressMaximumLevel = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their whole value.
                    reader.skipName()
                    // If the reader was set to fail on unknown names, skipValue throws here
                    // instead, so with that setting any extra key rejects the whole object.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading an array of these events finds the
        // reader at the next element.
        reader.endObject()
        // Required checks run in the order the arguments are written, so only the first missing
        // key is reported. The optional values pass through unchanged.
        return PhysicalEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw Util.missingProperty("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity", reader),
            activityStartDateTime = activityStartDateTime ?: throw Util.missingProperty("activityStartDateTime", "activity_start_time_date_time", reader),
            activityEndDateTime = activityEndDateTime ?: throw Util.missingProperty("activityEndDateTime", "activity_end_time_date_time", reader),
            activityDurationSeconds = activityDurationSeconds,
            activityTypeName = activityTypeName,
            activeSeconds = activeSeconds,
            restSeconds = restSeconds,
            lowIntensitySeconds = lowIntensitySeconds,
            moderateIntensitySeconds = moderateIntensitySeconds,
            vigorousIntensitySeconds = vigorousIntensitySeconds,
            inactivitySeconds = inactivitySeconds,
            activityLevelGranularData = activityLevelGranularData,
            continuousInactivePeriods = continuousInactivePeriods,
            activityStrainLevel = activityStrainLevel,
            activityWorkKilojoules = activityWorkKilojoules,
            activityEnergyKilojoules = activityEnergyKilojoules,
            activityEnergyPlannedKilojoules = activityEnergyPlannedKilojoules,
            caloriesNetIntakeKcal = caloriesNetIntakeKcal,
            caloriesExpenditureKcal = caloriesExpenditureKcal,
            caloriesNetActiveKcal = caloriesNetActiveKcal,
            caloriesBasalMetabolicRateKcal = caloriesBasalMetabolicRateKcal,
            fatPercentageOfCalories = fatPercentageOfCalories,
            carbohydratePercentageOfCalories = carbohydratePercentageOfCalories,
            proteinPercentageOfCalories = proteinPercentageOfCalories,
            steps = steps,
            stepsGranularData = stepsGranularData,
            walkedDistanceMeters = walkedDistanceMeters,
            traveledDistanceMeters = traveledDistanceMeters,
            traveledDistanceGranularData = traveledDistanceGranularData,
            floorsClimbed = floorsClimbed,
            floorsClimbedGranularData = floorsClimbedGranularData,
            elevationAvgAltitudeMeters = elevationAvgAltitudeMeters,
            elevationMinimumAltitudeMeters = elevationMinimumAltitudeMeters,
            elevationMaximumAltitudeMeters = elevationMaximumAltitudeMeters,
            elevationLossActualAltitudeMeters = elevationLossActualAltitudeMeters,
            elevationGainActualAltitudeMeters = elevationGainActualAltitudeMeters,
            elevationPlannedGainMeters = elevationPlannedGainMeters,
            elevationGranularData = elevationGranularData,
            swimmingNumStrokes = swimmingNumStrokes,
            swimmingNumLaps = swimmingNumLaps,
            swimmingPoolLengthMeters = swimmingPoolLengthMeters,
            swimmingTotalDistanceMeters = swimmingTotalDistanceMeters,
            swimmingDistanceGranularData = swimmingDistanceGranularData,
            hrMaximumBpm = hrMaximumBpm,
            hrMinimumBpm = hrMinimumBpm,
            hrAvgBpm = hrAvgBpm,
            hrRestingBpm = hrRestingBpm,
            hrGranularData = hrGranularData,
            hrvAvgRmssd = hrvAvgRmssd,
            hrvAvgSdnn = hrvAvgSdnn,
            hrvSdnnGranularData = hrvSdnnGranularData,
            hrvRmssdGranularData = hrvRmssdGranularData,
            speedNormalizedMetersPerSecond = speedNormalizedMetersPerSecond,
            speedAvgMetersPerSecond = speedAvgMetersPerSecond,
            speedMaximumMetersPerSecond = speedMaximumMetersPerSecond,
            speedGranularData = speedGranularData,
            velocityAvg = velocityAvg,
            velocityMaximum = velocityMaximum,
            paceAvgMinPerKm = paceAvgMinPerKm,
            paceMaximumMinPerKm = paceMaximumMinPerKm,
            cadenceAvgRpm = cadenceAvgRpm,
            cadenceMaximumRpm = cadenceMaximumRpm,
            cadenceGranularData = cadenceGranularData,
            torqueAvgNewtonMeters = torqueAvgNewtonMeters,
            torqueMaximumNewtonMeters = torqueMaximumNewtonMeters,
            torqueGranularData = torqueGranularData,
            lapGranularData = lapGranularData,
            powerAvgWatts = powerAvgWatts,
            powerMaximumWatts = powerMaximumWatts,
            powerGranularData = powerGranularData,
            positionStart = positionStart,
            positionCentroid = positionCentroid,
            positionEnd = positionEnd,
            positionGranularData = positionGranularData,
            positionPolylineMapDataSummary = positionPolylineMapDataSummary,
            saturationAvgPercentage = saturationAvgPercentage,
            saturationGranularData = saturationGranularData,
            vo2MaxMlPerMinPerKg = vo2MaxMlPerMinPerKg,
            vo2GranularData = vo2GranularData,
            stressAtRestDurationSeconds = stressAtRestDurationSeconds,
            stressDurationSeconds = stressDurationSeconds,
            lowStressDurationSeconds = lowStressDurationSeconds,
            mediumStressDurationSeconds = mediumStressDurationSeconds,
            highStressDurationSeconds = highStressDurationSeconds,
            tssGranularData = tssGranularData,
            stressAvgLevel = stressAvgLevel,
            stressMaximumLevel = stressMaximumLevel,
        )
    }

    /**
     * Writes every key in a fixed order. Each value goes through the same shared adapter fromJson
     * uses, so a model with steps = 3700 comes out as "steps_number":3700 and reads back through
     * branch 27 to 3700.
     */
    override fun toJson(writer: JsonWriter, value: PhysicalEventSvModel?) {
        // This adapter does not handle a null model itself. A null reaches this line only when the
        // adapter is used without a null-safe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nothing is written before the null check, so a failing call leaves no half-open object
        // in the writer.
        writer.beginObject()
        writer.name("user_id")
        // Required values are non-null in the model, so these first six entries are always written
        // with real values.
        stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        // Written as a plain true or false through the primitive adapter.
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("activity_start_time_date_time")
        stringAdapter.toJson(writer, value.activityStartDateTime)
        writer.name("activity_end_time_date_time")
        stringAdapter.toJson(writer, value.activityEndDateTime)
        writer.name("activity_duration_seconds")
        // For a null optional value the adapter writes null. Whether the key then appears depends
        // on the writer's serializeNulls setting: with it off, the key is left out entirely, which
        // fromJson treats the same as null.
        nullableIntAdapter.toJson(writer, value.activityDurationSeconds)
        writer.name("activity_type_name")
        nullableStringAdapter.toJson(writer, value.activityTypeName)
        writer.name("active_seconds")
        nullableIntAdapter.toJson(writer, value.activeSeconds)
        writer.name("rest_seconds")
        nullableIntAdapter.toJson(writer, value.restSeconds)
        writer.name("low_intensity_seconds")
        nullableIntAdapter.toJson(writer, value.lowIntensitySeconds)
        writer.name("moderate_intensity_seconds")
        nullableIntAdapter.toJson(writer, value.moderateIntensitySeconds)
        writer.name("vigorous_intensity_seconds")
        nullableIntAdapter.toJson(writer, value.vigorousIntensitySeconds)
        writer.name("inactivity_seconds")
        nullableIntAdapter.toJson(writer, value.inactivitySeconds)
        writer.name("activity_level_granular_data_number")
        // An empty list is written as [], not left out, so on reading it comes back as an empty
        // list and not as null.
        nullableListOfActivityLevelGranularDataSvModelAdapter.toJson(writer, value.activityLevelGranularData)
        writer.name("continuous_inactive_periods_number")
        nullableIntAdapter.toJson(writer, value.continuousInactivePeriods)
        writer.name("activity_strain_level_number")
        nullableIntAdapter.toJson(writer, value.activityStrainLevel)
        writer.name("activity_work_kilojoules")
        nullableDoubleAdapter.toJson(writer, value.activityWorkKilojoules)
        writer.name("activity_energy_kilojoules")
        nullableDoubleAdapter.toJson(writer, value.activityEnergyKilojoules)
        writer.name("activity_energy_planned_kilojoules")
        nullableDoubleAdapter.toJson(writer, value.activityEnergyPlannedKilojoules)
        writer.name("calories_net_intake_kilocalories")
        nullableDoubleAdapter.toJson(writer, value.caloriesNetIntakeKcal)
        writer.name("calories_expenditure_kilocalories")
        nullableDoubleAdapter.toJson(writer, value.caloriesExpenditureKcal)
        writer.name("calories_net_active_kilocalories")
        nullableDoubleAdapter.toJson(writer, value.caloriesNetActiveKcal)
        writer.name("calories_basal_metabolic_rate_kilocalories")
        nullableDoubleAdapter.toJson(writer, value.caloriesBasalMetabolicRateKcal)
        writer.name("fat_percentage_of_calories_percentage")
        nullableDoubleAdapter.toJson(writer, value.fatPercentageOfCalories)
        writer.name("carbohydrate_percentage_of_calories_percentage")
        nullableDoubleAdapter.toJson(writer, value.carbohydratePercentageOfCalories)
        writer.name("protein_percentage_of_calories_percentage")
        nullableDoubleAdapter.toJson(writer, value.proteinPercentageOfCalories)
        writer.name("steps_number")
        // Written as a whole number, the only form branch 27 reads back without error.
        nullableIntAdapter.toJson(writer, value.steps)
        writer.name("steps_granular_data_steps_per_min")
        nullableListOfStepsGranularDataSvModelAdapter.toJson(writer, value.stepsGranularData)
        writer.name("walked_distance_meters")
        nullableDoubleAdapter.toJson(writer, value.walkedDistanceMeters)
        writer.name("traveled_distance_meters")
        nullableDoubleAdapter.toJson(writer, value.traveledDistanceMeters)
        writer.name("traveled_distance_granular_data_meters")
        nullableListOfTraveledDistanceGranularDataSvModelAdapter.toJson(writer, value.traveledDistanceGranularData)
        writer.name("floors_climbed_number")
        // Written through the Double adapter, so whole counts appear as 12.0, which the reading
        // side accepts for this key.
        nullableDoubleAdapter.toJson(writer, value.floorsClimbed)
        writer.name("floors_climbed_granular_data_floors_number")
        nullableListOfFloorsClimbedGranularDataSvModelAdapter.toJson(writer, value.floorsClimbedGranularData)
        writer.name("elevation_avg_altitude_meters")
        nullableDoubleAdapter.toJson(writer, value.elevationAvgAltitudeMeters)
        writer.name("elevation_minimum_altitude_meters")
        nullableDoubleAdapter.toJson(writer, value.elevationMinimumAltitudeMeters)
        writer.name("elevation_max_altitude_meters")
        nullableDoubleAdapter.toJson(writer, value.elevationMaximumAltitudeMeters)
        writer.name("elevation_loss_actual_altitude_meters")
        nullableDoubleAdapter.toJson(writer, value.elevationLossActualAltitudeMeters)
        writer.name("elevation_gain_actual_altitude_meters")
        nullableDoubleAdapter.toJson(writer, value.elevationGainActualAltitudeMeters)
        writer.name("elevation_planned_gain_meters")
        nullableDoubleAdapter.toJson(writer, value.elevationPlannedGainMeters)
        writer.name("elevation_granular_data_meters")
        nullableListOfElevationGranularDataSvModelAdapter.toJson(writer, value.elevationGranularData)
        writer.name("swimming_num_strokes_number")
        nullableIntAdapter.toJson(writer, value.swimmingNumStrokes)
        writer.name("swimming_num_laps_number")
        nullableIntAdapter.toJson(writer, value.swimmingNumLaps)
        writer.name("swimming_pool_length_meters")
        nullableDoubleAdapter.toJson(writer, value.swimmingPoolLengthMeters)
        writer.name("swimming_total_distance_meters")
        nullableDoubleAdapter.toJson(writer, value.swimmingTotalDistanceMeters)
        writer.name("swimming_distance_granular_data_meters")
        nullableListOfSwimmingDistanceGranularDataSvModelAdapter.toJson(writer, value.swimmingDistanceGranularData)
        writer.name("hr_max_bpm")
        nullableIntAdapter.toJson(writer, value.hrMaximumBpm)
        writer.name("hr_minimum_bpm")
        nullableIntAdapter.toJson(writer, value.hrMinimumBpm)
        writer.name("hr_avg_bpm")
        nullableIntAdapter.toJson(writer, value.hrAvgBpm)
        writer.name("hr_resting_bpm")
        nullableIntAdapter.toJson(writer, value.hrRestingBpm)
        writer.name("hr_granular_data_bpm")
        nullableListOfHrGranularDataSvModelAdapter.toJson(writer, value.hrGranularData)
        writer.name("hrv_avg_rmssd_number")
        nullableDoubleAdapter.toJson(writer, value.hrvAvgRmssd)
        writer.name("hrv_avg_sdnn_number")
        nullableDoubleAdapter.toJson(writer, value.hrvAvgSdnn)
        writer.name("hrv_sdnn_granular_data_number")
        nullableListOfHrvSdnnGranularDataSvModelAdapter.toJson(writer, value.hrvSdnnGranularData)
        writer.name("hrv_rmssd_granular_data_number")
        nullableListOfHrvRmssdGranularDataSvModelAdapter.toJson(writer, value.hrvRmssdGranularData)
        writer.name("speed_normalized_meters_per_second")
        nullableDoubleAdapter.toJson(writer, value.speedNormalizedMetersPerSecond)
        writer.name("speed_avg_meters_per_second")
        nullableDoubleAdapter.toJson(writer, value.speedAvgMetersPerSecond)
        writer.name("speed_max_meters_per_second")
        nullableDoubleAdapter.toJson(writer, value.speedMaximumMetersPerSecond)
        writer.name("speed_granular_data_meters_per_second")
        nullableListOfSpeedGranularDataSvModelAdapter.toJson(writer, value.speedGranularData)
        writer.name("velocity_vector_avg_speed_and_direction")
        // Both velocity keys go through one adapter, which is why only one velocity adapter field
        // exists.
        nullableListOfVelocityObjectSvModelAdapter.toJson(writer, value.velocityAvg)
        writer.name("velocity_vector_max_speed_and_direction")
        nullableListOfVelocityObjectSvModelAdapter.toJson(writer, value.velocityMaximum)
        writer.name("pace_avg_minutes_per_kilometer")
        nullableDoubleAdapter.toJson(writer, value.paceAvgMinPerKm)
        writer.name("pace_max_minutes_per_kilometer")
        nullableDoubleAdapter.toJson(writer, value.paceMaximumMinPerKm)
        writer.name("cadence_avg_rpm")
        nullableDoubleAdapter.toJson(writer, value.cadenceAvgRpm)
        writer.name("cadence_max_rpm")
        nullableDoubleAdapter.toJson(writer, value.cadenceMaximumRpm)
        writer.name("cadence_granular_data_rpm")
        nullableListOfCadenceGranularDataSvModelAdapter.toJson(writer, value.cadenceGranularData)
        writer.name("torque_avg_newton_meters")
        nullableDoubleAdapter.toJson(writer, value.torqueAvgNewtonMeters)
        writer.name("torque_max_newton_meters")
        nullableDoubleAdapter.toJson(writer, value.torqueMaximumNewtonMeters)
        writer.name("torque_granular_data_newton_meters")
        nullableListOfTorqueGranularDataSvModelAdapter.toJson(writer, value.torqueGranularData)
        writer.name("lap_granular_data_laps_number")
        nullableListOfLapGranularDataSvModelAdapter.toJson(writer, value.lapGranularData)
        writer.name("power_avg_watts_number")
        nullableDoubleAdapter.toJson(writer, value.powerAvgWatts)
        writer.name("power_max_watts_number")
        nullableDoubleAdapter.toJson(writer, value.powerMaximumWatts)
        writer.name("power_granular_data_watts_number")
        nullableListOfPowerGranularDataSvModelAdapter.toJson(writer, value.powerGranularData)
        writer.name("position_start_lat_lng_deg")
        // The three position keys are written through the shared position adapter, in the same
        // order they hold in options.
        nullableListOfPositionObjectSvModelAdapter.toJson(writer, value.positionStart)
        writer.name("position_centroid_lat_lng_deg")
        nullableListOfPositionObjectSvModelAdapter.toJson(writer, value.positionCentroid)
        writer.name("position_end_lat_lng_deg")
        nullableListOfPositionObjectSvModelAdapter.toJson(writer, value.positionEnd)
        writer.name("position_granular_data_lat_lng_deg")
        nullableListOfPositionGranularDataSvModelAdapter.toJson(writer, value.positionGranularData)
        writer.name("position_polyline_map_data_summary_string")
        // The summary string is written as is, with no escaping beyond what the JSON writer
        // applies.
        nullableStringAdapter.toJson(writer, value.positionPolylineMapDataSummary)
        writer.name("saturation_avg_percentage")
        nullableDoubleAdapter.toJson(writer, value.saturationAvgPercentage)
        writer.name("saturation_granular_data_percentage")
        nullableListOfSaturationGranularDataSvModelAdapter.toJson(writer, value.saturationGranularData)
        writer.name("vo2max_ml_per_min_per_kg")
        nullableDoubleAdapter.toJson(writer, value.vo2MaxMlPerMinPerKg)
        writer.name("vo2_granular_data_ml_per_min")
        nullableListOfVo2GranularDataSvModelAdapter.toJson(writer, value.vo2GranularData)
        writer.name("stress_at_rest_duration_seconds")
        nullableIntAdapter.toJson(writer, value.stressAtRestDurationSeconds)
        writer.name("stress_duration_seconds")
        nullableIntAdapter.toJson(writer, value.stressDurationSeconds)
        writer.name("low_stress_duration_seconds")
        nullableIntAdapter.toJson(writer, value.lowStressDurationSeconds)
        writer.name("medium_stress_duration_seconds")
        nullableIntAdapter.toJson(writer, value.mediumStressDurationSeconds)
        writer.name("high_stress_duration_seconds")
        nullableIntAdapter.toJson(writer, value.highStressDurationSeconds)
        writer.name("tss_granular_data_1_500_score_number")
        // The tss key name contains digits, and it must be spelled the same way as its entry in
        // options for the value to read back.
        nullableListOfTssGranularDataSvModelAdapter.toJson(writer, value.tssGranularData)
        writer.name("stress_avg_level_number")
        nullableIntAdapter.toJson(writer, value.stressAvgLevel)
        writer.name("stress_max_level_number")
        // The last key matches index 89 of options. The order here follows that list but is not
        // needed for reading, because fromJson accepts keys in any order.
        nullableIntAdapter.toJson(writer, value.stressMaximumLevel)
        // Closes the object, which leaves the writer ready for the next value, such as the next
        // event in an enclosing array.
        writer.endObject()
    }
}
