/*
 * Converts OxygenationEventSvModel to and from a JSON object with snake_case keys through Moshi.
 * Reading matches each key against a fixed options table and hands the value to one of six
 * delegate adapters, which are built once from the Moshi instance. The results wait in locals
 * until the object closes, and only then is the model built, failing if any of the four required
 * fields never appeared. Writing emits all nine keys in one fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.SaturationGranularDataSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.Vo2GranularDataSvModel

public class OxygenationEventSvModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OxygenationEventSvModel>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on it: reordering or inserting a key here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime", "sources_of_data",
        "was_the_user_under_physical_activity", "saturation_avg_percentage",
        "saturation_granular_data_percentage", "vo2max_ml_per_min_per_kg",
        "vo2_granular_data_ml_per_min", "device_source_data_array")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * Shared by saturation_avg_percentage and vo2max_ml_per_min_per_kg, and built for the boxed
     * Double so that a JSON null reads as null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "saturationAvgPercentage")

    private val saturationGranularDataAdapter: JsonAdapter<List<SaturationGranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SaturationGranularDataSvModel::class.java),
        emptySet(), "saturationGranularDataPercentage")

    private val vo2GranularDataAdapter: JsonAdapter<List<Vo2GranularDataSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Vo2GranularDataSvModel::class.java),
        emptySet(), "vo2GranularDataMlPerMin")

    private val devicesAdapter: JsonAdapter<List<HealthDeviceSvModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HealthDeviceSvModel::class.java),
        emptySet(), "devices")

    /**
     * Capacity 45 is exactly the appended text: 21 characters for the prefix with its bracket, 23
     * for the model name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(OxygenationEventSvModel)")
    }

    /**
     * Keys may arrive in any order, and a key seen twice is read twice with the later value
     * winning. Names outside the table are skipped together with their whole value, so extra
     * fields never break parsing.
     */
    override fun fromJson(reader: JsonReader): OxygenationEventSvModel? {
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var saturationAvgPercentage: Double? = null
        var saturationGranularDataPercentage: List<SaturationGranularDataSvModel>? = null
        var vo2MaxMlPerMinPerKg: Double? = null
        var vo2GranularDataMlPerMin: List<Vo2GranularDataSvModel>? = null
        var devices: List<HealthDeviceSvModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // For the four required fields, an explicit JSON null is rejected at once through
                // unexpectedNull, which names both the Kotlin property and the JSON key.
                0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID", "user_id",
                    reader)
                1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "datetime",
                    reader)
                2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceOfData",
                    "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wasTheUserUnderPhysicalActivity",
                    "was_the_user_under_physical_activity", reader)
                // Optional fields accept null as a value, and an absent key also leaves the local
                // at null, so the model cannot tell the two cases apart.
                4 -> saturationAvgPercentage = doubleAdapter.fromJson(reader)
                5 -> saturationGranularDataPercentage = saturationGranularDataAdapter.fromJson(reader)
                6 -> vo2MaxMlPerMinPerKg = doubleAdapter.fromJson(reader)
                7 -> vo2GranularDataMlPerMin = vo2GranularDataAdapter.fromJson(reader)
                8 -> devices = devicesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields still null here were never present, so missingProperty is thrown. For
        // example, a body with only user_id and datetime fails on sourceOfData first, because the
        // checks run in argument order.
        return OxygenationEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data",
                reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw
                Util.missingProperty("wasTheUserUnderPhysicalActivity",
                "was_the_user_under_physical_activity", reader),
            saturationAvgPercentage = saturationAvgPercentage,
            saturationGranularDataPercentage = saturationGranularDataPercentage,
            vo2MaxMlPerMinPerKg = vo2MaxMlPerMinPerKg,
            vo2GranularDataMlPerMin = vo2GranularDataMlPerMin,
            devices = devices,
        )
    }

    override fun toJson(writer: JsonWriter, value: OxygenationEventSvModel?) {
        if (value == null) {
            // To write a null model, callers must wrap this adapter with nullSafe(), which handles
            // null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as the options table. For a null optional field,
        // the writer's serializeNulls setting decides whether the key appears with null or is
        // dropped.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        stringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        stringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("saturation_avg_percentage")
        doubleAdapter.toJson(writer, value.saturationAvgPercentage)
        writer.name("saturation_granular_data_percentage")
        saturationGranularDataAdapter.toJson(writer, value.saturationGranularDataPercentage)
        writer.name("vo2max_ml_per_min_per_kg")
        doubleAdapter.toJson(writer, value.vo2MaxMlPerMinPerKg)
        writer.name("vo2_granular_data_ml_per_min")
        vo2GranularDataAdapter.toJson(writer, value.vo2GranularDataMlPerMin)
        writer.name("device_source_data_array")
        devicesAdapter.toJson(writer, value.devices)
        writer.endObject()
    }
}
