/*
 * A suspend function object that fetches burned calories for its time interval through the
 * reader's sync, and throws if that Result failed.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class ActionInvokeLambda(
    val reader: CaloriesReader,
    val timeInterval: TimeInterval
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return (reader.sync as CaloriesBurnedSync).fetchCalories(
            range = timeInterval
        ).getOrThrow()
    }
}
