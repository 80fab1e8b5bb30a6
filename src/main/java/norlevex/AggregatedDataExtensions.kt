/*
 * Reduces a list of Samsung Health aggregated Float readings to one rounded Int.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.AggregatedData
import kotlin.math.roundToInt

internal object AggregatedDataExtensions {
    // Rounded mean of the non-null values; an empty list gives 0.
    fun List<AggregatedData<Float>>.roundedAverage(): Int = when {
        isEmpty() -> 0
        // A single reading skips the loop, and if its value is null the result is 0.
        size == 1 -> getOrNull(0)?.value?.roundToInt() ?: 0
        else -> {
            var sum = 0.0
            var count = 0
            for (item in this) {
                // Null values add nothing to the sum or the count: 1.4, null, 2.0 gives 3.4 / 2 =
                // 1.7, which rounds to 2.
                val v = item.value ?: continue
                sum += v
                count++
            }
            ValueUtils.divideSafely(sum, count).roundToInt()
        }
    }
}
