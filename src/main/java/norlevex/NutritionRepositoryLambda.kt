/*
 * Builds a SamsungNutritionRepository from the module's current healthDataStoreHolder value plus
 * its authorizationValue and remoteLoggerValue, each obtained through getOrCompute.
 */
package norlevex

internal class NutritionRepositoryLambda(private val module: NorleVexModule) {
    suspend fun invoke(): SamsungNutritionRepository {
        val storage = module.healthDataStoreHolder.value
        val authorization = module.authorizationValue.getOrCompute()
        val remoteLogger = module.remoteLoggerValue.getOrCompute()
        return SamsungNutritionRepository(storage, authorization, remoteLogger)
    }
}
