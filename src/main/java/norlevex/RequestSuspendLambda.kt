/*
 * Runs one blood pressure collection for a time range as a suspend lambda, returning the events or
 * throwing the failure.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope

internal class RequestSuspendLambda(
    private val source: BloodPressureSyncer,
    private val request: TimeInterval,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? = source.bloodPressureEventRepository
        .collectBloodPressureEvents(request)
        .getOrThrow()
}
