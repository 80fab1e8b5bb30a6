/*
 * Creates a ConfigFetcher backed by a ConfigApi built from the owner's Retrofit client, obtained
 * through getOrCompute.
 */
package norlevex

class ClientFactoryLambda(private val owner: NorleVexModule) {

    suspend operator fun invoke(): ConfigFetcher =
        owner.configFetcherClient.getOrCompute().let { client ->
            client.retrofit.create(ConfigApi::class.java).let { api ->
                RemoteConfigFetcher(api)
            }
        }
}
