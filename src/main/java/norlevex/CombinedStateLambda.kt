/*
 * Each invocation gathers the health data store, the resolved SDK family and the logger from
 * NorleVexModule into one CombinedState. The family and logger come from getOrCompute, and the
 * data store comes from a holder's value.
 */
package norlevex

internal class CombinedStateLambda(
    private val owner: NorleVexModule,
) : suspend () -> CombinedState {
    override suspend fun invoke(): CombinedState {
        val healthDataStore: SamsungHealthDataSource = owner.healthDataStoreHolder.value
        val family: SdkFamily = owner.authorizationValue.getOrCompute()
        val stepsListener: StepsListener = owner.remoteLoggerValue.getOrCompute()
        return CombinedState(
            healthDataStore = healthDataStore,
            resolvedFamily = family,
            logger = stepsListener,
        )
    }
}
