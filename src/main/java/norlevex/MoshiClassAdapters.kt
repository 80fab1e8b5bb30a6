/*
 * Builds a Moshi adapter for a plain class with no qualifier annotations, passing constructorName
 * as Moshi's field-name argument: the Class-typed twin of MoshiAdapters.adapterFor.
 */
package norlevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object MoshiClassAdapters {

    @JvmStatic
    fun <T> adapterFor(moshi: Moshi, type: Class<*>, constructorName: String, expression: String): JsonAdapter<T> {
        return moshi.adapter(type, emptySet(), constructorName)
    }
}
