/*
 * Builds a SamsungNutritionRepository from the module's current healthDataStoreHolder value plus
 * its familyValue and stepsListenerValue, each obtained through getOrCompute.
 */
package norlevex

class FamilyLoadLambda(private val module: NorleVexModule) {
    suspend fun invoke(): SamsungNutritionRepository {
        val state = module.healthDataStoreHolder.value
        val family = module.familyValue.getOrCompute()
        val stepsListener = module.stepsListenerValue.getOrCompute()
        return SamsungNutritionRepository(state, family, stepsListener)
    }
}
