/*
 * Bundles the module's Health Connect client and both held components, spyX and spyy, into one
 * ModuleComponents value.
 */
package norlevex

internal suspend fun moduleComponentsLambda(module: NorleVexModule): ModuleComponents {
    val healthConnectClient = module.healthConnectClient.value
    val spyX = module.familyHolder.get()
    val spyy = module.stepsHolder.get()
    return ModuleComponents(healthConnectClient, spyX, spyy)
}
