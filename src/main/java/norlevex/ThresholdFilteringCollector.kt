/*
 * Forwards a value downstream only when toInt() is at least 50, so 49.9 truncates to 49 and is
 * dropped.
 */
package norlevex

import kotlinx.coroutines.flow.FlowCollector

class ThresholdFilteringCollector<T : Number>(
    val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only values of at least 50 are passed on.
        if (value.toInt() >= 50) {
            downstream.emit(value)
        }
    }
}
