/*
 * Builds a BloodGlucoseFetcher from the module's storage holder, authorization value and remote
 * logger. The storage holder's value is cast, so a stored value of the wrong type throws
 * ClassCastException.
 */
package norlevex

internal class BloodGlucoseFetcherLambda(
  private val module: NorleVexModule
) {
  suspend operator fun invoke(): BloodGlucoseFetcher {
    val repository = module.healthDataStoreHolder.value
    val authorization = module.authorizationValue.getOrCompute()
    val logger = module.remoteLoggerValue.getOrCompute()
    return BloodGlucoseFetcher(repository, authorization, logger)
  }
}
