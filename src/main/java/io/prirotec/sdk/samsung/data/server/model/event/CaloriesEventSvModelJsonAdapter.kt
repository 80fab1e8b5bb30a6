/*
 * Applies the same scheme to CaloriesEventSvModel. It reads an object key by key into nullable
 * locals, skipping unknown keys, then builds the model. The required strings and the boolean fail
 * on null or absence, while basal and active may be null. toJson writes the six keys back in a
 * fixed order.
 */
package io.prirotec.sdk.samsung.data.server.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CaloriesEventSvModelJsonAdapter(moshi: Moshi) : JsonAdapter<CaloriesEventSvModel>() {
  /**
   * Each key's index here is the branch number in fromJson's when, so this order must stay aligned
   * with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "datetime",
      "sources_of_data", "was_the_user_under_physical_activity", "basal_float", "active_float")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "wasTheUserUnderPhysicalActivity")

  /**
   * The boxed Double type lets basal_float and active_float be read as null instead of failing.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "basal")

  /**
   * 21 prefix characters plus 20 for the class name plus one parenthesis give the capacity of 42.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CaloriesEventSvModel").append(')') }

  public override fun fromJson(reader: JsonReader): CaloriesEventSvModel {
    var userID: String? = null
    var dateTime: String? = null
    var sourceOfData: String? = null
    var wasTheUserUnderPhysicalActivity: Boolean? = null
    var basal: Double? = null
    var active: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This rejects an explicit JSON null; a missing user_id is only reported after endObject.
        0 -> userID = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userID", "user_id",
            reader)

        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateTime",
            "datetime", reader)

        2 -> sourceOfData = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sourceOfData",
            "sources_of_data", reader)

        3 -> wasTheUserUnderPhysicalActivity = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader)

        // A repeated key overwrites, so the last basal_float value read wins.
        4 -> basal = doubleAdapter.fromJson(reader)

        5 -> active = doubleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object holding only the four required keys produces a model with basal and active both
    // null.
    return CaloriesEventSvModel(
        userID = userID ?: throw missingProperty("userID", "user_id", reader),
        dateTime = dateTime ?: throw missingProperty("dateTime", "datetime", reader),
        sourceOfData = sourceOfData ?: throw missingProperty("sourceOfData", "sources_of_data",
            reader),
        wasTheUserUnderPhysicalActivity = wasTheUserUnderPhysicalActivity ?: throw
            missingProperty("wasTheUserUnderPhysicalActivity",
            "was_the_user_under_physical_activity", reader),
        basal = basal,
        active = active,
    )
  }

  /**
   * Both doubles are always named; a null one is emitted or dropped according to the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: CaloriesEventSvModel?): Unit {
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
    writer.name("basal_float")
    doubleAdapter.toJson(writer, value.basal)
    writer.name("active_float")
    doubleAdapter.toJson(writer, value.active)
    writer.endObject()
  }
}
