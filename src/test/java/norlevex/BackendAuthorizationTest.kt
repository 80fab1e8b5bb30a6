/*
 * Authorization against the backend stand-in through the SDK's own AuthApiService, AuthHeaderBuilder and
 * TokenDecoder: the Basic header's HMAC is accepted and the token's payload carries the granted features;
 * a header built from the wrong secret is refused.
 */
package norlevex

import io.prirotec.sdk.samsung.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class BackendAuthorizationTest {

    private val backend = BackendStandIn("client-uuid", "secret")

    @After
    fun stop() = backend.stop()

    @Test
    fun authorizeIssuesADecodableTokenAndRefusesAWrongSecret() = runBlocking {
        val api = Retrofit.Builder()
            .baseUrl(backend.start())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(AuthApiService::class.java)
        suspend fun authorize(secret: String) = api.authorize("application/json", "application/json", "android",
            AuthHeaderBuilder.basicAuthHeader("io.example.host", "client-uuid", secret))

        val token = authorize("secret").body()!!.accessToken
        val features = JSONObject(TokenDecoder.decodePair(token).payload).getJSONObject("enabled_features")
        assertEquals(1, features.getInt("users"))
        assertEquals(401, authorize("other").code())
        assertEquals(listOf("GET v2/auth -> 200", "GET v2/auth -> 401"), backend.requests)
    }
}
