/*
 * Builds a new SamsungHydrationDataSource on each invocation from the module's data store holder,
 * authorization manager and remote logger.
 */
package norlevex

internal class HydrationDataSourceLambda(private val module: NorleVexModule) {
    suspend operator fun invoke(): SamsungHydrationDataSource = SamsungHydrationDataSource(
        storage = module.healthDataStoreHolder.value,
        authorizationRepository = module.authorizationValue.getOrCompute(),
        remoteLogger = module.remoteLoggerValue.getOrCompute()
    )
}
