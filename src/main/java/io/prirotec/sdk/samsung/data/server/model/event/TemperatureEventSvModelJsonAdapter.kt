/*
 * Converts TemperatureEventSvModel objects to and from their snake_case JSON form with Moshi. The
 * constructor asks the shared Moshi instance for one delegate adapter per value type, and every
 * field in both directions goes through those delegates. fromJson takes the keys in whatever order
 * the input uses and stores them in nullable locals. It builds the model only after the whole
 * object has been consumed. toJson always writes all ten keys in one fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.prirotec.sdk.samsung.data.server.model.HealthDeviceSvModel
import io.prirotec.sdk.samsung.data.server.model.complex.TemperatureObjectSvModel
import io.prirotec.sdk.samsung.data.server.model.granular.TemperatureGranularDataSvModel

class TemperatureEventSvModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemperatureEventSvModel>() {
  /**
   * The position of each key sets the index that selectName returns, so user_id is 0 and
   * device_source_data_array is 9; inserting or reordering a name here shifts every branch of the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "datetime", "sources_of_data", "was_the_user_under_physical_activity",
      "temperature_minimum_celsius", "temperature_avg_celsius",
      "temperature_max_celsius", "temperature_granular_data_celsius",
      "temperature_delta_celsius", "device_source_data_array")

  /**
   * One String adapter serves user_id, datetime and sources_of_data; the last argument is the
   * field name that Moshi uses in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "wasTheUserUnderPhysicalActivity")

  /**
   * The minimum, average, maximum and delta keys share this adapter because all four hold lists of
   * TemperatureObjectSvModel.
   */
  private val temperatureObjectListAdapter: JsonAdapter<List<TemperatureObjectSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemperatureObjectSvModel::class.java),
      emptySet(), "temperatureMinimumCelsius")

  private val granularDataListAdapter: JsonAdapter<List<TemperatureGranularDataSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemperatureGranularDataSvModel::class.java),
      emptySet(), "temperatureGranularDataCelsius")

  private val devicesListAdapter: JsonAdapter<List<HealthDeviceSvModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HealthDeviceSvModel::class.java),
      emptySet(), "devices")

  override fun toString(): String = "GeneratedJsonAdapter(TemperatureEventSvModel)"

  /**
   * Example:
   * {"user_id":"u","datetime":"d","sources_of_data":"s","was_the_user_under_physical_activity":false}
   * gives a model whose six list properties are all null, because only the first four keys are
   * required.
   */
  override fun fromJson(reader: JsonReader): TemperatureEventSvModel {
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var temperatureMinimumCelsius: List<TemperatureObjectSvModel>? = null
    var temperatureAvgCelsius: List<TemperatureObjectSvModel>? = null
    var temperatureMaxCelsius: List<TemperatureObjectSvModel>? = null
    var temperatureGranularDataCelsius: List<TemperatureGranularDataSvModel>? = null
    var temperatureDeltaCelsius: List<TemperatureObjectSvModel>? = null
    var devices: List<HealthDeviceSvModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value stored earlier for that key.
      when (reader.selectName(options)) {
        0 -> userID = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userID", "user_id",
            reader)
        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime",
            "datetime", reader)
        2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourceOfData",
            "sources_of_data", reader)
        // If a required delegate returns null, unexpectedNull fails at once and reports both the
        // Kotlin property name and the JSON key.
        3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("wasTheUserUnderPhysicalActivity",
                "was_the_user_under_physical_activity", reader)
        // The list fields are optional: there is no null check here, and a key that never appears
        // leaves its property null.
        4 -> temperatureMinimumCelsius = temperatureObjectListAdapter.fromJson(reader)
        5 -> temperatureAvgCelsius = temperatureObjectListAdapter.fromJson(reader)
        6 -> temperatureMaxCelsius = temperatureObjectListAdapter.fromJson(reader)
        7 -> temperatureGranularDataCelsius = granularDataListAdapter.fromJson(reader)
        8 -> temperatureDeltaCelsius = temperatureObjectListAdapter.fromJson(reader)
        9 -> devices = devicesListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming an unmatched name, so both the name and its
          // whole value, nested or not, must be skipped to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required values are checked only after endObject, so a missing key is reported once the
    // object has been fully read, and the first absent key in argument order is the one named.
    return TemperatureEventSvModel(
        userID = userID ?: throw missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw missingProperty("sourceOfData", "sources_of_data", reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?:
            throw missingProperty("wasTheUserUnderPhysicalActivity",
                "was_the_user_under_physical_activity", reader),
        temperatureMinimumCelsius = temperatureMinimumCelsius,
        temperatureAvgCelsius = temperatureAvgCelsius,
        temperatureMaxCelsius = temperatureMaxCelsius,
        temperatureGranularDataCelsius = temperatureGranularDataCelsius,
        temperatureDeltaCelsius = temperatureDeltaCelsius,
        devices = devices
    )
  }

  override fun toJson(writer: JsonWriter, value: TemperatureEventSvModel?) {
    // A nullSafe() wrapper is needed to emit JSON null; a direct call with null fails before
    // anything is written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order they were read in, using the same JSON
    // names as options.
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("was_the_user_under_physical_activity")
    booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
    writer.name("temperature_minimum_celsius")
    temperatureObjectListAdapter.toJson(writer, value.temperatureMinimumCelsius)
    writer.name("temperature_avg_celsius")
    temperatureObjectListAdapter.toJson(writer, value.temperatureAvgCelsius)
    writer.name("temperature_max_celsius")
    temperatureObjectListAdapter.toJson(writer, value.temperatureMaxCelsius)
    writer.name("temperature_granular_data_celsius")
    granularDataListAdapter.toJson(writer, value.temperatureGranularDataCelsius)
    writer.name("temperature_delta_celsius")
    temperatureObjectListAdapter.toJson(writer, value.temperatureDeltaCelsius)
    writer.name("device_source_data_array")
    devicesListAdapter.toJson(writer, value.devices)
    writer.endObject()
  }
}
