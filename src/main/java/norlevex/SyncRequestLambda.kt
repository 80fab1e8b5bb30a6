/*
 * Suspending lambda that reads steps for one fixed interval through the syncer's repository and
 * unwraps the Result.
 */
package norlevex

internal class SyncRequestLambda(
    private val syncer: StepsEventSyncer,
    private val timeInterval: TimeInterval
) {

    public suspend operator fun invoke(): Any? {
        val collector = syncer
        val interval = timeInterval
        // Any failure in the Result is thrown here, and the cast throws if the repository is
        // another implementation.
        return (collector.stepsEventRepository as StepsRepositoryImpl).getSteps(interval).getOrThrow()
    }
}
