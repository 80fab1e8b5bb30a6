/*
 * Computes a value once with a suspending initializer and caches it; the mutex makes concurrent
 * first callers wait, so the initializer runs once.
 */
package norlevex

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendableValue<T>(
    private val initializer: suspend () -> T,
) {
    /**
     * Sentinel that tells "not computed yet" apart from a computed null.
     */
    private object EmptyMarker
    private val mutex = Mutex()

    @Volatile
    private var value: Any? = EmptyMarker

    suspend fun getOrCompute(): T {
        mutex.withLock {
            if (value !== EmptyMarker) return value as T

            // If this throws, value stays EmptyMarker and the next call retries.
            val result = initializer()
            value = result
            return result
        }
    }

    override fun toString(): String {
        // Reads without the mutex; @Volatile makes the latest stored result visible.
        return if (value !== EmptyMarker) value.toString() else "Suspendable value not initialized yet."
    }
}
