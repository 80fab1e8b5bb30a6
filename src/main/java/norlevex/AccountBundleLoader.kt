/*
 * Builds a GranularFetchOwner from the module's health data store holder plus the authorization
 * and remote logger values from getOrCompute.
 */
package norlevex

class AccountBundleLoader(private val owner: NorleVexModule) {

    suspend fun load(): GranularFetchOwner {
        val store = owner.healthDataStoreHolder.value
        val authorization = owner.authorizationValue.getOrCompute()
        val logger = owner.remoteLoggerValue.getOrCompute()
        return GranularFetchOwner(
            store,
            authorization,
            logger,
        )
    }
}
