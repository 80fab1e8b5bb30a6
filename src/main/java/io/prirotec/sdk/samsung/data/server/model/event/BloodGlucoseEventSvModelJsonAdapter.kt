/*
 * Converts BloodGlucoseEventSvModel to and from JSON with Moshi. The child adapters for each value
 * type are built once, from the Moshi instance, when the adapter is constructed. fromJson reads
 * the object key by key, matches each name against the options table, and sends the value to the
 * right child adapter. It keeps values in local variables and builds the model only after the
 * closing brace. toJson writes all seven keys in a fixed order through the same child adapters.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.BloodGlucoseGranularDataSvModel

class BloodGlucoseEventSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BloodGlucoseEventSvModel>() {
    /**
     * selectName reports these keys as indexes 0 to 6 in this order, and the when branches in
     * fromJson depend on that order. Reordering or inserting a key means renumbering those
     * branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "datetime",
        "sources_of_data",
        "was_the_user_under_physical_activity",
        "blood_glucose_day_avg_mg_per_dL_number",
        "blood_glucose_granular_data_mg_per_dL_number",
        "device_source_data_array"
    )

    /**
     * This one String adapter serves user_id, datetime and sources_of_data, for both reading and
     * writing.
     */
    val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "userID"
    )

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "wasTheUserUnderPhysicalActivity"
    )

    /**
     * The boxed Double type is used so that a JSON null gives a Kotlin null instead of an error.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(), "bloodGlucoseDayAvgMgPerDlNumber"
    )

    /**
     * Each element of this list is decoded by whatever adapter Moshi supplies for
     * BloodGlucoseGranularDataSvModel.
     */
    val nullableBloodGlucoseGranularDataSvModelListAdapter: JsonAdapter<List<BloodGlucoseGranularDataSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, BloodGlucoseGranularDataSvModel::class.java
            ), emptySet(), "bloodGlucoseGranularDataMgPerDlNumber"
        )

    val nullableHealthDeviceSvModelListAdapter: JsonAdapter<List<HealthDeviceSvModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, HealthDeviceSvModel::class.java
            ), emptySet(), "devices"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(BloodGlucoseEventSvModel)"
    }

    override fun fromJson(reader: JsonReader): BloodGlucoseEventSvModel {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent.
        var userID: String? = null
        var dateTime: String? = null
        var sourceOfData: String? = null
        var wasTheUserUnderPhysicalActivity: Boolean? = null
        var bloodGlucoseDayAvgMgPerDlNumber: Double? = null
        var bloodGlucoseGranularDataMgPerDlNumber: List<BloodGlucoseGranularDataSvModel>? = null
        var devices: List<HealthDeviceSvModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key, or -1 for any other key. A repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null, such as "user_id": null, is rejected at once with
                // unexpectedNull. It does not wait for the missing-property check that runs later.
                0 -> userID = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userID", "user_id", reader
                )
                1 -> dateTime = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "dateTime", "datetime", reader
                )
                2 -> sourceOfData = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sourceOfData", "sources_of_data", reader
                )
                3 -> wasTheUserUnderPhysicalActivity =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wasTheUserUnderPhysicalActivity",
                        "was_the_user_under_physical_activity",
                        reader
                    )
                // Optional values are stored as read, and that includes null.
                4 -> bloodGlucoseDayAvgMgPerDlNumber = nullableDoubleAdapter.fromJson(reader)
                5 -> bloodGlucoseGranularDataMgPerDlNumber =
                    nullableBloodGlucoseGranularDataSvModelListAdapter.fromJson(reader)
                6 -> devices = nullableHealthDeviceSvModelListAdapter.fromJson(reader)
                -1 -> {
                    // selectName did not consume the unknown name, so the name and then its value
                    // are both skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required local that is still null here means its key never appeared. For example, a
        // body with only user_id and datetime fails on sourceOfData, the first absent field
        // checked.
        return BloodGlucoseEventSvModel(
            userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader),
            sourceOfData = sourceOfData ?: throw Util.missingProperty(
                "sourceOfData", "sources_of_data", reader
            ),
            wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity
                ?: throw Util.missingProperty(
                    "wasTheUserUnderPhysicalActivity",
                    "was_the_user_under_physical_activity",
                    reader
                ),
            bloodGlucoseDayAvgMgPerDlNumber = bloodGlucoseDayAvgMgPerDlNumber,
            bloodGlucoseGranularDataMgPerDlNumber = bloodGlucoseGranularDataMgPerDlNumber,
            devices = devices
        )
    }

    override fun toJson(writer: JsonWriter, value: BloodGlucoseEventSvModel?) {
        // A null model is refused with an exception instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written on every call. For a null optional, the child adapter writes a JSON
        // null, and the writer's serializeNulls setting decides whether that key appears at all.
        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userID)
        writer.name("datetime")
        nullableStringAdapter.toJson(writer, value.dateTime)
        writer.name("sources_of_data")
        nullableStringAdapter.toJson(writer, value.sourceOfData)
        writer.name("was_the_user_under_physical_activity")
        booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
        writer.name("blood_glucose_day_avg_mg_per_dL_number")
        nullableDoubleAdapter.toJson(writer, value.bloodGlucoseDayAvgMgPerDlNumber)
        writer.name("blood_glucose_granular_data_mg_per_dL_number")
        nullableBloodGlucoseGranularDataSvModelListAdapter.toJson(
            writer, value.bloodGlucoseGranularDataMgPerDlNumber
        )
        writer.name("device_source_data_array")
        nullableHealthDeviceSvModelListAdapter.toJson(writer, value.devices)
        writer.endObject()
    }
}
