/*
 * Reads and writes BloodPressureEventSvModel as JSON through Moshi. fromJson walks the object's
 * keys and sends each value to the child adapter chosen by its index in options. It builds the
 * model only after endObject, once every key has been seen. toJson emits the seven keys in a fixed
 * order. User, date, source and activity are required and must be non-null, while the two lists
 * and devices may be null or absent.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.BloodPressureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodPressureGranularDataSvModel

class BloodPressureEventSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BloodPressureEventSvModel>() {
    /**
     * selectName maps these keys to 0 through 6 in this order, and the fromJson branches rely on
     * it.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "datetime",
        "sources_of_data",
        "was_the_user_under_physical_activity",
        "blood_pressure_day_avg_systolic_diastolic_bp_number",
        "blood_pressure_granular_data_systolic_diastolic_bp_number",
        "device_source_data_array"
    )

    /**
     * Shared by all three required string fields.
     */
    val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userID")

    /**
     * Handles the activity flag, which must be present when reading and is always written.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity")

    /**
     * Decodes the daily average as a list of BloodPressureObjectSvModel entries, not as a single
     * value.
     */
    val nullableBloodPressureObjectSvModelListAdapter: JsonAdapter<List<BloodPressureObjectSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BloodPressureObjectSvModel::class.java),
            emptySet(),
            "bloodPressureDayAvgSystolicDiastolicBpNumber"
        )

    /**
     * Decoding of each granular reading and each device is left to Moshi's adapters for those
     * element types.
     */
    val nullableBloodPressureGranularDataSvModelListAdapter: JsonAdapter<List<BloodPressureGranularDataSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BloodPressureGranularDataSvModel::class.java),
            emptySet(),
            "bloodPressureGranularDataSystolicDiastolicBpNumber"
        )

    val nullableHealthDeviceSvModelListAdapter: JsonAdapter<List<HealthDeviceSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HealthDeviceSvModel::class.java),
            emptySet(),
            "devices"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(BloodPressureEventSvModel)"
    }

    override fun fromJson(reader: JsonReader): BloodPressureEventSvModel {
        // The locals start null so that a key never seen can be told apart from one that was read.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var bloodPressureDayAvgSystolicDiastolicBpNumber: List<BloodPressureObjectSvModel>? =
            null
        var bloodPressureGranularDataSystolicDiastolicBpNumber: List<BloodPressureGranularDataSvModel>? =
            null
        var devices: List<HealthDeviceSvModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index from selectName picks the branch, and -1 means the key is not in options.
            // A later duplicate key replaces the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // names both the property and the JSON key.
                0 -> userID = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userID", "user_id", reader)
                1 -> dateTime = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateTime", "datetime", reader)
                2 -> sourceOfData = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceOfData", "sources_of_data", reader)
                3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "wasTheUserUnderPhysicalActivity",
                        "was_the_user_under_physical_activity",
                        reader
                    )
                // Optional lists accept null and are kept exactly as read.
                4 -> bloodPressureDayAvgSystolicDiastolicBpNumber =
                    nullableBloodPressureObjectSvModelListAdapter.fromJson(reader)
                5 -> bloodPressureGranularDataSystolicDiastolicBpNumber =
                    nullableBloodPressureGranularDataSvModelListAdapter.fromJson(reader)
                6 -> devices = nullableHealthDeviceSvModelListAdapter.fromJson(reader)
                -1 -> {
                    // selectName has not consumed the unknown name, so it is skipped before its
                    // value, whatever type that value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop has ended because hasNext returned false, so the reader is at this object's
        // closing brace.
        reader.endObject()

        // The required checks run in parameter order. For {"datetime":"d"}, the error reports
        // userID as missing, not sourceOfData.
        return BloodPressureEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty("sourceOfData", "sources_of_data", reader),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity
                ?: throw Util.missingProperty(
                    "wasTheUserUnderPhysicalActivity",
                    "was_the_user_under_physical_activity",
                    reader
                ),
            bloodPressureDayAvgSystolicDiastolicBpNumber = bloodPressureDayAvgSystolicDiastolicBpNumber,
            bloodPressureGranularDataSystolicDiastolicBpNumber = bloodPressureGranularDataSystolicDiastolicBpNumber,
            devices = devices
        )
    }

    override fun toJson(writer: JsonWriter, value: BloodPressureEventSvModel?) {
        // A null input throws NullPointerException, so callers that need nullable output must wrap
        // this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys go out in the same order as options. Optional nulls are written as JSON null,
        // unless the writer's serializeNulls setting drops them.
        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userID)

        writer.name("datetime")
        nullableStringAdapter.toJson(writer, value.dateTime)

        writer.name("sources_of_data")
        nullableStringAdapter.toJson(writer, value.sourceOfData)

        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)

        writer.name("blood_pressure_day_avg_systolic_diastolic_bp_number")
        nullableBloodPressureObjectSvModelListAdapter.toJson(writer, value.bloodPressureDayAvgSystolicDiastolicBpNumber)

        // This key is written on every call, so a model passed through copyWithoutUserId sends it
        // with a null value.
        writer.name("blood_pressure_granular_data_systolic_diastolic_bp_number")
        nullableBloodPressureGranularDataSvModelListAdapter.toJson(
            writer,
            value.bloodPressureGranularDataSystolicDiastolicBpNumber
        )

        writer.name("device_source_data_array")
        nullableHealthDeviceSvModelListAdapter.toJson(writer, value.devices)

        writer.endObject()
    }
}
