/*
 * Converts BodyMetricsEventSvModel to and from JSON objects with snake_case keys using a Moshi
 * JsonReader and JsonWriter. Three shared adapters, one per value type, are resolved once from the
 * Moshi instance at construction and serve every property. fromJson gathers each recognized key
 * into a nullable local and skips unknown keys. It then builds the model, rejecting required
 * fields that are absent or null. toJson writes all thirteen keys back in a fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BodyMetricsEventSvModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<BodyMetricsEventSvModel>() {
  /**
   * A key's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
      "sources_of_data", "was_the_user_under_physical_activity", "waist_circumference_cm_number",
      "hip_circumference_cm_number", "chest_circumference_cm_number",
      "bone_composition_percentage_number", "muscle_composition_percentage_number",
      "water_composition_percentage_number", "weight_kg_number", "height_cm_number", "bmi_number")

  /**
   * This single String adapter serves userID, dateTime and sourceOfData alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "wasTheUserUnderPhysicalActivity")

  /**
   * Double::class.javaObjectType requests the boxed Double, so a JSON null comes back as null,
   * which the nine optional measurements keep instead of rejecting.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "waistCircumferenceCmNumber")

  /**
   * The capacity 45 equals the output length: 21 characters of prefix, 23 of the class name and
   * one closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BodyMetricsEventSvModel").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value, so
   * {"bmi_number":20,"bmi_number":22} yields bmiNumber 22.
   */
  public override fun fromJson(reader: JsonReader): BodyMetricsEventSvModel {
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var waistCircumferenceCmNumber: Double? = null
    var hipCircumferenceCmNumber: Double? = null
    var chestCircumferenceCmNumber: Double? = null
    var boneCompositionPercentageNumber: Double? = null
    var muscleCompositionPercentageNumber: Double? = null
    var waterCompositionPercentageNumber: Double? = null
    var weightKgNumber: Double? = null
    var heightCmNumber: Double? = null
    var bmiNumber: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string fails here at once, while an absent key is
        // only caught after the object ends.
        0 -> userID = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("userID", "user_id", reader)

        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("dateTime", "datetime", reader)

        2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("sourceOfData", "sources_of_data", reader)

        3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("wasTheUserUnderPhysicalActivity", "was_the_user_under_physical_activity",
                reader)

        4 -> waistCircumferenceCmNumber = doubleAdapter.fromJson(reader)

        5 -> hipCircumferenceCmNumber = doubleAdapter.fromJson(reader)

        6 -> chestCircumferenceCmNumber = doubleAdapter.fromJson(reader)

        7 -> boneCompositionPercentageNumber = doubleAdapter.fromJson(reader)

        8 -> muscleCompositionPercentageNumber = doubleAdapter.fromJson(reader)

        9 -> waterCompositionPercentageNumber = doubleAdapter.fromJson(reader)

        10 -> weightKgNumber = doubleAdapter.fromJson(reader)

        11 -> heightCmNumber = doubleAdapter.fromJson(reader)

        12 -> bmiNumber = doubleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext and selectName would
          // read from inside the skipped pair.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the result is built, leaving the reader positioned after this
    // object for the caller.
    reader.endObject()
    // Required fields never seen throw missingProperty, and optional ones stay null; for example,
    // an object with only the four required keys yields all nine measurements null.
    return BodyMetricsEventSvModel(
        userID = userID ?: throw missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw missingProperty("sourceOfData", "sources_of_data",
            reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw
            missingProperty("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader),
        waistCircumferenceCmNumber = waistCircumferenceCmNumber,
        hipCircumferenceCmNumber = hipCircumferenceCmNumber,
        chestCircumferenceCmNumber = chestCircumferenceCmNumber,
        boneCompositionPercentageNumber = boneCompositionPercentageNumber,
        muscleCompositionPercentageNumber = muscleCompositionPercentageNumber,
        waterCompositionPercentageNumber = waterCompositionPercentageNumber,
        weightKgNumber = weightKgNumber,
        heightCmNumber = heightCmNumber,
        bmiNumber = bmiNumber,
    )
  }

  /**
   * Every key is named even when its measurement is null; whether that null is then emitted as
   * JSON null or dropped follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: BodyMetricsEventSvModel?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userID)
    writer.name("datetime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("sources_of_data")
    stringAdapter.toJson(writer, value.sourceOfData)
    writer.name("was_the_user_under_physical_activity")
    booleanAdapter.toJson(writer, value.wasTheUserUnderPhysicalActivity)
    writer.name("waist_circumference_cm_number")
    doubleAdapter.toJson(writer, value.waistCircumferenceCmNumber)
    writer.name("hip_circumference_cm_number")
    doubleAdapter.toJson(writer, value.hipCircumferenceCmNumber)
    writer.name("chest_circumference_cm_number")
    doubleAdapter.toJson(writer, value.chestCircumferenceCmNumber)
    writer.name("bone_composition_percentage_number")
    doubleAdapter.toJson(writer, value.boneCompositionPercentageNumber)
    writer.name("muscle_composition_percentage_number")
    doubleAdapter.toJson(writer, value.muscleCompositionPercentageNumber)
    writer.name("water_composition_percentage_number")
    doubleAdapter.toJson(writer, value.waterCompositionPercentageNumber)
    writer.name("weight_kg_number")
    doubleAdapter.toJson(writer, value.weightKgNumber)
    writer.name("height_cm_number")
    doubleAdapter.toJson(writer, value.heightCmNumber)
    writer.name("bmi_number")
    doubleAdapter.toJson(writer, value.bmiNumber)
    writer.endObject()
  }
}
