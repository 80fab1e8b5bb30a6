/*
 * Converts HealthDeviceSvModel to and from a JSON object with the keys model_string,
 * manufacturer_string and device_category_string. fromJson walks the object once, matches each key
 * against the shared options table and reads the value through a single String adapter. toJson
 * writes the three keys back in that same order. No key is required: an absent key leaves its
 * field null.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for HealthDeviceSvModel
 */
internal class HealthDeviceSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<HealthDeviceSvModel>() {
    /**
     * selectName returns indices in this order, so 0 is model, 1 is manufacturer and 2 is
     * category. If these names are reordered, the when branches must be reordered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "model_string",
            "manufacturer_string",
            "device_category_string",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "model")

    override fun fromJson(reader: JsonReader): HealthDeviceSvModel {
        var model: String? = null
        var manufacturer: String? = null
        var category: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> model = stringAdapter.fromJson(reader)
                1 -> manufacturer = stringAdapter.fromJson(reader)
                2 -> category = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // here before its value. For example, an extra "serial" key is discarded
                    // together with whatever it holds.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HealthDeviceSvModel(
            model = model,
            manufacturer = manufacturer,
            category = category,
        )
    }

    override fun toJson(writer: JsonWriter, value: HealthDeviceSvModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("model_string")
        stringAdapter.toJson(writer, value.model)
        writer.name("manufacturer_string")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("device_category_string")
        stringAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${HealthDeviceSvModel::class.java.simpleName})"
}
