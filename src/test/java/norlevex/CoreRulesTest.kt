/*
 * The rules the core jobs rest on: the Basic header's HMAC, the feature flags decoded from the
 * token, the mapping of Samsung Health errors, an empty user ID refused, and calls made before
 * initRook refused.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.annotation.ExperimentalNorleVexApi
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalNorleVexApi::class)
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    @get:Rule val host = HostApp()
    private val norleVex = host.norleVex

    @Test
    fun basicHeaderCarriesPackageClientAndHexHmacOfTheSecretKeyedByTheClient() {
        // The expected header is rebuilt independently: an HMAC-SHA256 of the secret keyed by the
        // client string, written as two lowercase hex digits per byte, joined as
        // "package:client:hex" and Base64-encoded after the "Basic " prefix.
        val header = AuthHeaderBuilder.basicAuthHeader(id = "com.host", client = "client", secret = "secret")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("client".toByteArray(), "HmacSHA256")) }
        val hex = mac.doFinal("secret".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals("com.host:client:$hex", String(Base64.getDecoder().decode(header.removePrefix("Basic "))))
    }

    @Test
    fun onlyFeaturesMarkedOneInTheTokenAreEnabled() {
        // Header and payload are URL-safe Base64 without padding, joined by dots and followed by a
        // literal signature part, so the access token has the usual three-part shape.
        val encode = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
        val access = encode("{}") + "." + encode("""{"enabled_features":{"users":1,"extraction.steps":0}}""") + ".sig"
        val flags = AuthorizationManager.buildFeatureMap(Token(access, Instant.MAX, "r", Instant.MAX))
        // The exact map pins the outcome: users at 1 is true, extraction.steps at 0 is false, and
        // the types the payload leaves out, SAMSUNG_HEALTH and CALORIES, are false as well.
        assertEquals(
            mapOf(
                FeatureType.USERS to true,
                FeatureType.SAMSUNG_HEALTH to false,
                FeatureType.STEPS to false,
                FeatureType.CALORIES to false,
            ),
            flags,
        )
        // A payload with no enabled_features still yields a map, and every value in it is false.
        val withoutFlags = encode("{}") + "." + encode("{}") + ".sig"
        assertEquals(setOf(false), AuthorizationManager.buildFeatureMap(Token(withoutFlags, Instant.MAX, "r", Instant.MAX)).values.toSet())
    }

    @Test
    fun samsungHealthErrorsBecomeSdkExceptionsAndOtherCodesPassThrough() = runBlocking {
        host.signIn()
        val expected = mapOf(
            2003 to SamsungHealthNotAllowedException::class,
            3000 to SamsungHealthNotInstalledException::class,
            3001 to SamsungHealthOutdatedException::class,
            3002 to SamsungHealthDisabledException::class,
            3003 to SamsungHealthNotReadyException::class,
        )
        // Each code is set in turn and must come back from getTodayStepsCount as its own exception
        // class; the code is the assertion message, so a failure names the case.
        expected.forEach { (code, type) ->
            host.health.unavailableCode = code
            assertEquals("$code", type, norleVex.getTodayStepsCount().exceptionOrNull()!!::class)
        }
        // A code missing from the table is not mapped: the original HealthDataException comes back
        // with its errorCode unchanged.
        host.health.unavailableCode = 2000
        assertEquals(2000, (norleVex.checkSamsungHealthPermissions(emptySet()).exceptionOrNull() as HealthDataException).errorCode)
    }

    @Test
    fun anEmptyUserIdIsRefusedWithoutReachingTheBackend() = runBlocking {
        norleVex.initRook(host.configuration).getOrThrow()
        val result = norleVex.updateUserID("   ")
        assertEquals("userID cannot be empty", result.exceptionOrNull()!!.message)
        // Only the auth request from initRook is recorded, so the blank ID, empty once trimmed, is
        // refused before any call to the backend.
        assertEquals(listOf("GET v2/auth -> 200"), host.backend.requests)
    }

    @Test
    fun callsBeforeInitRookFailAsNotInitialized() = runBlocking {
        // initRook is never called here, so each job must fail with SHNotInitializedException, and
        // the empty request list shows that none of them reached the backend.
        val results = listOf(
            norleVex.updateUserID("user-1"),
            norleVex.syncUserTimeZone(),
            norleVex.changeSamsungHealthStatus(true),
            norleVex.deleteUserFromRook(),
            norleVex.deInitRook(),
        )
        results.forEach { assertTrue(it.exceptionOrNull() is SHNotInitializedException) }
        assertTrue(host.backend.requests.isEmpty())
    }
}
