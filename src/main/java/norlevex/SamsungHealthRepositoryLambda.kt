/*
 * Assembles a SamsungHealthRepository from the module's health data storage value plus a
 * dependency and a steps listener taken from the module's providers on each call.
 */
package norlevex

class SamsungHealthRepositoryLambda(private val module: NorleVexModule) {
    suspend operator fun invoke(): SamsungHealthRepository {
        val storage = module.healthDataStorage.value
        val dependency = module.dependencyProvider.get()
        val stepsListener = module.stepsListenerProvider.get()
        return SamsungHealthRepository(storage, dependency, stepsListener)
    }
}
