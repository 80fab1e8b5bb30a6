/*
 * Reads and writes UserTimezoneSvModel as JSON with five non-null string keys. user_id,
 * client_uuid, timeZone and offset are required, while time_zone_source may be left out so that
 * the data class default applies. fromJson records in a bit mask whether that optional value was
 * seen. Depending on the mask, it calls either the plain constructor or the Kotlin defaults
 * constructor, which is looked up by reflection once and kept in constructorRef.
 */
package io.prirotec.sdk.samsung.data.server.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTimezoneSvModelJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<UserTimezoneSvModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "client_uuid",
      "timeZone", "offset", "time_zone_source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userID")

  /**
   * The field is volatile, so a constructor stored by one thread is visible to others and later
   * parses skip the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserTimezoneSvModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserTimezoneSvModel").append(')') }

  override fun fromJson(reader: JsonReader): UserTimezoneSvModel {
    var userID: String? = null
    var clientUUID: String? = null
    var timeZone: String? = null
    var offset: String? = null
    var timeZoneSource: String? = null
    // Every bit starts set, meaning "use the default". Only bit 4 (0x10) is used, and it stands
    // for timeZoneSource, the fifth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> userID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userID",
            "user_id", reader)
        1 -> clientUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientUUID",
            "client_uuid", reader)
        2 -> timeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeZone",
            "timeZone", reader)
        3 -> offset = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset",
            reader)
        4 -> {
          timeZoneSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "timeZoneSource", "time_zone_source", reader)
          // Clear bit 4: timeZoneSource was given, so its default is not applied
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Equality means time_zone_source was present, so every value is known and the cast of
    // timeZoneSource cannot fail. The plain constructor is enough in that case.
    if (mask0 == 0xffffffef.toInt()) {
      return UserTimezoneSvModel(
        userID = userID ?: throw Util.missingProperty("userID", "user_id", reader),
        clientUUID = clientUUID ?: throw Util.missingProperty("clientUUID", "client_uuid", reader),
        timeZone = timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
        offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
        timeZoneSource = timeZoneSource as String
      )
    } else {
      // The Kotlin defaults constructor takes the five values, then the mask and a marker
      // argument. With mask0 still -1, the null passed for timeZoneSource is ignored and "sdk" is
      // filled in.
      @Suppress("UNCHECKED_CAST")
      val constructor: Constructor<UserTimezoneSvModel> = this.constructorRef ?:
          UserTimezoneSvModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Required keys are checked here before the reflective call, so a missing user_id fails
      // through missingProperty rather than inside the constructor.
      return constructor.newInstance(
        userID ?: throw Util.missingProperty("userID", "user_id", reader),
        clientUUID ?: throw Util.missingProperty("clientUUID", "client_uuid", reader),
        timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
        offset ?: throw Util.missingProperty("offset", "offset", reader),
        timeZoneSource,
        mask0,
        null
      )
    }
  }

  /**
   * All five keys are always written, including time_zone_source even when it holds its default.
   */
  override fun toJson(writer: JsonWriter, value_: UserTimezoneSvModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userID)
    writer.name("client_uuid")
    stringAdapter.toJson(writer, value_.clientUUID)
    writer.name("timeZone")
    stringAdapter.toJson(writer, value_.timeZone)
    writer.name("offset")
    stringAdapter.toJson(writer, value_.offset)
    writer.name("time_zone_source")
    stringAdapter.toJson(writer, value_.timeZoneSource)
    writer.endObject()
  }
}
