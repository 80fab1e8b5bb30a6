/*
 * Assembles an EventSyncHandler from the module's health data store, authorization value and
 * remote logger. Each one is cast, so a value of the wrong type throws ClassCastException.
 */
package norlevex

internal class EventSyncHandlerLambda(
  private val module: NorleVexModule
) {
  suspend operator fun invoke(): EventSyncHandler {
    val repository = module.healthDataStoreHolder.value as HealthDataStorage
    val lifecycleManager = module.authorizationValue.getOrCompute() as Authorizer
    val logger = module.remoteLoggerValue.getOrCompute() as RemoteLogger
    return EventSyncHandler(repository, lifecycleManager, logger)
  }
}
