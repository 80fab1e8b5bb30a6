/*
 * Looks up a Moshi adapter by type and name, and throws instead of returning null.
 */
package norlevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object JsonAdapterFactory {
    @JvmStatic
    fun createAdapter(
        moshi: Moshi,
        type: Class<*>,
        adapterName: String,
        logMessage: String?,
    ): JsonAdapter<*> {
        val adapter: JsonAdapter<Any>? = moshi.adapter<Any>(type, emptySet(), adapterName)
        // The message is built from logMessage, so a null logMessage reads "null must not be
        // null".
        return adapter ?: throw NullPointerException("$logMessage must not be null")
    }
}
