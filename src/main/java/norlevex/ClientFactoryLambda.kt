/*
 * Creates a ConfigFetcher backed by a PreexistingDataConfigApi built from the owner's Retrofit
 * client, obtained through getOrCompute.
 */
package norlevex

internal class ClientFactoryLambda(private val owner: NorleVexModule) {

    suspend operator fun invoke(): ConfigFetcher =
        owner.retrofitProvider.getOrCompute().let { client ->
            client.retrofit.create(PreexistingDataConfigApi::class.java).let { api ->
                ConfigFetcher(api)
            }
        }
}
