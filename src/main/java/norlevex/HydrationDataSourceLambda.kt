/*
 * Builds a new HydrationDataSource on each invocation from the module's data store holder, client
 * provider and steps listener provider.
 */
package norlevex

private class HydrationDataSourceLambda(private val module: NorleVexModule) {
    suspend operator fun invoke(): HydrationDataSource = HydrationDataSource(
        healthDataStore = module.healthDataStoreHolder.value,
        client = module.clientProvider.provide(),
        stepsListener = module.stepsListenerProvider.provide()
    )
}
