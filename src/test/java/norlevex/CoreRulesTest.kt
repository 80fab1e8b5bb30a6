/*
 * The rules the core jobs rest on: the Basic header's HMAC, the feature flags decoded from the
 * token, the mapping of Samsung Health errors, an empty user ID refused, and calls made before
 * initRook refused.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.NorleVex
import io.prirotec.sdk.samsung.backend.BackendStandIn
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.data.server.model.ChangeStatusSvModel
import io.prirotec.sdk.samsung.data.server.model.CreateRookUserSvModel
import io.prirotec.sdk.samsung.data.server.model.DeleteUserFromRookSvModel
import io.prirotec.sdk.samsung.data.server.model.UserTimezoneSvModel
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@OptIn(ExperimentalNorleVexApi::class)
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn("client", "secret")
    private val norleVex = NorleVex(context)

    @Before
    fun setUp() {
        NorleVexModule.instance = null
        RookSecretsDatabase.instance = null
        RookRegistryDatabase.instance = null
        backend.start()
    }

    @After
    fun tearDown() {
        RookSecretsDatabase.instance?.close()
        RookRegistryDatabase.instance?.close()
        backend.stop()
    }

    @Test
    fun basicHeaderCarriesPackageClientAndHexHmacOfTheSecretKeyedByTheClient() {
        val header = AuthHeaderBuilder.basicAuthHeader(id = "com.host", client = "client", secret = "secret")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("client".toByteArray(), "HmacSHA256")) }
        val hex = mac.doFinal("secret".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals("com.host:client:$hex", String(Base64.getDecoder().decode(header.removePrefix("Basic "))))
    }

    @Test
    fun onlyFeaturesMarkedOneInTheTokenAreEnabled() {
        val encode = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
        val access = encode("{}") + "." + encode("""{"enabled_features":{"users":1,"extraction.steps":0}}""") + ".sig"
        val flags = AuthorizationManager.buildFeatureMap(Token(access, Instant.MAX, "r", Instant.MAX))
        assertEquals(
            mapOf(
                FeatureType.USERS to true,
                FeatureType.SAMSUNG_HEALTH to false,
                FeatureType.STEPS to false,
                FeatureType.CALORIES to false,
            ),
            flags,
        )
    }

    @Test
    fun samsungHealthErrorsBecomeSdkExceptionsAndOtherCodesPassThrough() = runBlocking {
        val store = NorleVexModule.getInstance(context).secretsDatabaseHolder.value
        val expected = mapOf(
            2003 to SamsungHealthNotAllowedException::class,
            3000 to SamsungHealthNotInstalledException::class,
            3001 to SamsungHealthOutdatedException::class,
            3002 to SamsungHealthDisabledException::class,
            3003 to SamsungHealthNotReadyException::class,
        )
        expected.forEach { (code, type) ->
            val failure = ChangeStatusUseCase(store, RookUserRepository(FailingUserApi(code)))(true, "user-1")
            assertEquals(type, failure.exceptionOrNull()!!::class)
        }
        val other = HealthDataException(2000)
        val failure = ChangeStatusUseCase(store, RookUserRepository(FailingUserApi(other)))(true, "user-1")
        assertSame(other, failure.exceptionOrNull())
    }

    @Test
    fun anEmptyUserIdIsRefusedWithoutReachingTheBackend() = runBlocking {
        norleVex.initRook(SHConfiguration("client", "secret", SHEnvironment.PRODUCTION)).getOrThrow()
        val result = norleVex.updateUserID("   ")
        assertEquals("userID cannot be empty", result.exceptionOrNull()!!.message)
        assertEquals(listOf("GET v2/auth -> 200"), backend.requests)
    }

    @Test
    fun callsBeforeInitRookFailAsNotInitialized() = runBlocking {
        val results = listOf(
            norleVex.updateUserID("user-1"),
            norleVex.syncUserTimeZone(),
            norleVex.changeSamsungHealthStatus(true),
            norleVex.deleteUserFromRook(),
            norleVex.deInitRook(),
        )
        results.forEach { assertTrue(it.exceptionOrNull() is SHNotInitializedException) }
        assertTrue(backend.requests.isEmpty())
    }

    /** A user API whose Samsung Health side fails with the given error. */
    private class FailingUserApi(private val error: HealthDataException) : RookUserApi {
        constructor(code: Int) : this(HealthDataException(code))

        override suspend fun createUser(contentType: String, accept: String, createRookUser: CreateRookUserSvModel): Response<Void> = throw error
        override suspend fun revokeAuth(contentType: String, accept: String, userID: String, deleteUserFromRook: DeleteUserFromRookSvModel): Response<Void> = throw error
        override suspend fun updateTimezone(contentType: String, accept: String, userTimezoneSvModel: UserTimezoneSvModel): Response<Void> = throw error
        override suspend fun changeStatus(contentType: String, accept: String, userID: String, changeStatusSvModel: ChangeStatusSvModel): Response<Void> = throw error
    }
}
