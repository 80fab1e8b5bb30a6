/*
 * Builds a Moshi adapter for a parameterized type with no qualifier annotations, passing
 * constructorName as Moshi's field-name argument.
 */
package norlevex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType

object MoshiAdapters {

    @JvmStatic
    fun <T> adapterFor(moshi: Moshi, type: ParameterizedType, constructorName: String, expression: String): JsonAdapter<T> {
        return moshi.adapter(type, emptySet(), constructorName)
    }
}
