/*
 * Concatenates the prefix, the date in ISO yyyy-MM-dd form and the suffix into one key. The
 * private constructor leaves the class with only this static helper.
 */
package norlevex

import java.time.LocalDate

import kotlin.jvm.internal.Intrinsics

public abstract class MetricsSyncConfiguration private constructor() {
    public companion object {
        @JvmStatic
        public fun buildDateKey(prefix: String, date: LocalDate, suffix: String, name: String): String {
            val key = StringBuilder(prefix).append(date).append(suffix).toString()
            // The name argument is used only to label this null check on the key.
            Intrinsics.checkNotNullParameter(key, name)
            return key
        }
    }
}
