/*
 * Keeps a bearer token, its expiry and per-feature flags in memory, backed by a stored token and
 * client credentials from ConfigurationSource. Every path that needs a new token goes through
 * resolveAuthorization. It reuses the stored token, refreshes it, or authorizes again, and it
 * stores any new token. Callers then copy the token, expiry and flag map into the volatile fields.
 * The authorize* methods gate each feature on isFeatureEnabled, which needs a true flag and an
 * unexpired token, so an expired token makes every feature read as disabled until the next
 * successful resolve.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.data.server.model.RefreshRequestSvModel
import io.prirotec.sdk.samsung.domain.exception.SHNotAuthorizedException
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * defaultPackageName is used in the Basic header only when ConfigurationSource returns no stored
 * package name.
 */
internal class AuthorizationManager(
    private val defaultPackageName: String,
    private val secretRepository: ConfigurationRepository,
    private val authorizationApiService: AuthApiService,
) : Authorizer {

    // Concurrency locks for token fetching to prevent race conditions
    private val tokenLock = Mutex()
    /**
     * tokenLock serializes getAuthorizationHeader callers and refreshLock serializes getAuthToken
     * callers; the two locks are independent, so those two groups do not wait on each other.
     */
    private val refreshLock = Mutex()

    /**
     * Empty until a resolved or stored token is copied in; always written together with
     * tokenExpiry.
     */
    @Volatile
    private var bearerToken: String = ""

    /**
     * Starts at construction time, so the instance counts as expired at once and isFeatureEnabled
     * is false until a resolve succeeds.
     */
    @Volatile
    private var tokenExpiry: Instant = Instant.now()

    /**
     * An empty map makes every feature read as disabled, because lookups are compared against
     * true.
     */
    @Volatile
    private var featureFlags: Map<FeatureType, Boolean> = emptyMap()

    /**
     * Resolves the authorization and keeps the token, its expiry and the feature flags in memory.
     *
     * @return success, or a failure holding [SHNotAuthorizedException] if the authorization could not be resolved
     */
    internal suspend fun fetchRemoteAuthorization(clientId: String, secretWord: String): Result<Unit> {
        Timber.i("Fetching remote authorization...")
        // Only the in-memory fields are updated here; resolveAuthorization has already stored any
        // new token.
        return resolveAuthorization(clientId, secretWord).onSuccess {
            bearerToken = it.token.accessToken
            tokenExpiry = it.token.accessExpiresIn
            featureFlags = it.features
            Timber.i("Fetched remote authorization with exp date: ${it.token.accessExpiresIn}")
            it.features.forEach { feature ->
                Timber.i("Feature ${feature.key} is enabled? ${'$'}${feature.value}")
            }
        }.onFailure { exception ->
            Timber.e(exception, "Error fetching remote authorization")
        }.map { }
        .recoverCatching {
            // Every failure, including timeouts and Samsung Health errors from
            // resolveAuthorization, is replaced by this exception; the original error survives
            // only in the log above.
            throw SHNotAuthorizedException("You are not authorized to use this SDK")
        }
    }

    /**
     * Resets the in-memory fields to their initial state, so every feature reads as disabled, then
     * asks secretRepository to delete its stored authorization.
     */
    internal suspend fun clearAuthorization() {
        bearerToken = ""
        tokenExpiry = Instant.now()
        featureFlags = emptyMap()
        secretRepository.deleteAuthorization()
    }

    /**
     * Under tokenLock, getToken either returns the in-memory header or loads the stored token; if
     * it fails, the header falls back to whatever is in memory, even an empty or expired token.
     */
    internal suspend fun getAuthorizationHeader(): String {
        if (Instant.now().isBefore(tokenExpiry)) {
            Result.success("Bearer $bearerToken")
        }
        return tokenLock.withLock {
            getToken().getOrDefault("Bearer $bearerToken")
        }
    }

    // Returns the bearer header, resolving the authorization again when the token has expired, or null on failure
    internal suspend fun getAuthToken(): String? {
        if (Instant.now().isBefore(tokenExpiry)) {
            Result.success("Bearer $bearerToken")
        }
        // Failures from refreshToken become null here, and refreshToken has already logged them.
        return refreshLock.withLock {
            refreshToken().getOrNull()
        }
    }

    /**
     * Returns at once while the flag is set and the token is unexpired. Otherwise it resolves with
     * the stored credentials, copies the result into memory, rethrows any failure and checks the
     * flag again.
     */
    suspend fun authorizeUsers() {
        if (isFeatureEnabled(FeatureType.USERS)) {
            return
        }
        // Missing credentials throw before any network call is made.
        val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
        val secretWord = secretRepository.getSecretWord() ?: throw SHNotInitializedException()
        resolveAuthorization(clientId, secretWord)
            .onSuccess {
                bearerToken = it.token.accessToken
                tokenExpiry = it.token.accessExpiresIn
                featureFlags = it.features
            }.map { Unit }.getOrThrow()
        // Checked after resolving because a newly resolved token may still lack this flag.
        if (!isFeatureEnabled(FeatureType.USERS)) {
            throw SHNotAuthorizedException("You are not allowed to use the feature: users")
        }
    }

    /**
     * Follows the same flow as authorizeUsers for the SAMSUNG_HEALTH flag.
     */
    suspend fun authorizeSamsungHealth() {
        if (isFeatureEnabled(FeatureType.SAMSUNG_HEALTH)) {
            return
        }
        val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
        val secretWord = secretRepository.getSecretWord() ?: throw SHNotInitializedException()

        resolveAuthorization(clientId, secretWord)
            .onSuccess {
                bearerToken = it.token.accessToken
                tokenExpiry = it.token.accessExpiresIn
                featureFlags = it.features
            }.map { Unit }.getOrThrow()
        if (!isFeatureEnabled(FeatureType.SAMSUNG_HEALTH)) {
            throw SHNotAuthorizedException("You are not allowed to use the feature: extraction.samsung_health")
        }
    }

    /**
     * Follows the same flow as authorizeUsers for the STEPS flag.
     */
    suspend fun authorizeSteps() {
        if (isFeatureEnabled(FeatureType.STEPS)) {
            return
        }
        val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
        val secretWord = secretRepository.getSecretWord() ?: throw SHNotInitializedException()

        resolveAuthorization(clientId, secretWord)
            .onSuccess {
                bearerToken = it.token.accessToken
                tokenExpiry = it.token.accessExpiresIn
                featureFlags = it.features
            }.map { Unit }.getOrThrow()
        if (!isFeatureEnabled(FeatureType.STEPS)) {
            throw SHNotAuthorizedException("You are not allowed to use the feature: extraction.steps")
        }
    }

    /**
     * Follows the same flow as authorizeUsers for the CALORIES flag.
     */
    suspend fun authorizeCalories() {
        if (isFeatureEnabled(FeatureType.CALORIES)) {
            return
        }
        val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
        val secretWord = secretRepository.getSecretWord() ?: throw SHNotInitializedException()

        resolveAuthorization(clientId, secretWord)
            .onSuccess {
                bearerToken = it.token.accessToken
                tokenExpiry = it.token.accessExpiresIn
                featureFlags = it.features
            }.map { Unit }.getOrThrow()
        if (!isFeatureEnabled(FeatureType.CALORIES)) {
            throw SHNotAuthorizedException("You are not allowed to use the feature: extraction.calories")
        }
    }

    /**
     * 1. If the locally stored token is still valid, return it with the feature flags derived from it.
     * 2. If its access token expired but the refresh token is still valid, refresh it from the server,
     *    store it and return it with its feature flags.
     * 3. Otherwise authorize again, store the new token and return it with its feature flags.
     *
     * Errors are returned as a failed [Result].
     */
    suspend fun resolveAuthorization(clientId: String, secretWord: String): Result<Authorization> {
        return try {
            // 1. Try to fetch the token from the local repository
            val packageName = secretRepository.getPackageName() ?: defaultPackageName
            val localToken = secretRepository.getToken()
            if (localToken != null) {
                // 1.1 Token is valid, return it
                if (Instant.now().isBefore(localToken.accessExpiresIn)) {
                    return Result.success(Authorization(localToken, buildFeatureMap(localToken)))
                }
                // 1.2 Token is expired, try to refresh it from the server
                if (Instant.now().isBefore(localToken.refreshExpiresIn)) {
                    val response = authorizationApiService.refreshToken(
                        "application/json",
                        "application/json",
                        "android",
                        RefreshRequestSvModel(localToken.refreshToken, clientId)
                    )
                    // A null body makes !! throw, and the generic catch below turns that into a
                    // failed Result.
                    val token = response.body()!!.toToken()
                    val featureFlags = buildFeatureMap(token)
                    // Stored before returning so later resolves and getToken see the refreshed
                    // token.
                    secretRepository.storeToken(token.toRecord())
                    return Result.success(Authorization(token, featureFlags))
                }
            }
            // 1.3 No stored token or its refresh token expired, authorize again
            val response = authorizationApiService.authorize(
                "application/json",
                "application/json",
                "android",
                AuthHeaderBuilder.basicAuthHeader(
                    id = packageName,
                    client = clientId,
                    secret = secretWord
                )
            )
            val body = response.body()!!
            // Expiries are set locally from the current time rather than read from the response:
            // access is 22 hours ahead and refresh is 85 days ahead. A token authorized at 10:00
            // can therefore be refreshed until 10:00 eighty-five days later.
            val token = Token(
                accessToken = body.accessToken,
                accessExpiresIn = Instant.now().plus(22, ChronoUnit.HOURS),
                refreshToken = body.refreshToken,
                refreshExpiresIn = Instant.now().plus(85, ChronoUnit.DAYS)
            )
            val featureFlags = buildFeatureMap(token)
            secretRepository.storeToken(token.toRecord())
            Result.success(Authorization(token, featureFlags))
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(mapHealthError(e))
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming a failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    /**
     * getToken never contacts the server. On expiry it copies the stored token into memory without
     * checking that token's own expiry, and a missing stored token makes !! throw, so the call
     * fails.
     */
    suspend fun getToken(): Result<String> {
        return try {
            if (Instant.now().isBefore(tokenExpiry)) {
                Result.success("Bearer $bearerToken")
            } else {
                // Load the stored token and keep it in memory
                val token = secretRepository.getToken()!!
                val featureFlags = buildFeatureMap(token)
                bearerToken = token.accessToken
                tokenExpiry = token.accessExpiresIn
                featureFlags.let { featureFlags -> this.featureFlags = featureFlags }
                Result.success("Bearer $bearerToken")
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(mapHealthError(e))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }.onFailure {
            Timber.e(it, "Error getting token")
        }
    }

    /**
     * On expiry this method resolves with the stored credentials and builds the header from the
     * updated field. Failures inside resolveAuthorization come back as its failed Result rather
     * than through these catch blocks.
     */
    suspend fun refreshToken(): Result<String> {
        return try {
            if (Instant.now().isBefore(tokenExpiry)) {
                Result.success("Bearer $bearerToken")
            } else {
                // Token expired, resolve the authorization again

                val clientId = secretRepository.getClientUuid() ?: throw SHNotInitializedException()
                // A missing credential throws SHNotInitializedException, which the generic catch
                // returns as a failure.
                val secretWord = secretRepository.getSecretWord() ?: throw SHNotInitializedException()

                resolveAuthorization(clientId, secretWord)
                    .onSuccess {
                        bearerToken = it.token.accessToken
                        tokenExpiry = it.token.accessExpiresIn
                        featureFlags = it.features
                    }.map { "Bearer $bearerToken" }
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            Result.failure(mapHealthError(e))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }.onFailure {
            Timber.e(it, "Error refreshing token")
        }
    }

    /**
     * Both conditions are required: a flag taken from an expired token counts as false, and a
     * missing key reads null, which is not true.
     */
    fun isFeatureEnabled(feature: FeatureType): Boolean {
        return featureFlags[feature] == true && Instant.now().isBefore(tokenExpiry)
    }

    companion object {

        /**
         * Builds the map of feature flags for the token.
         */
        @JvmStatic
        fun buildFeatureMap(token: Token): Map<FeatureType, Boolean> {
            // The flags are decoded from the access token through TokenDecoder, and the returned
            // map always holds an entry for each of the four FeatureType values listed.
            val keys = TokenDecoder.decodePair(token.accessToken)
            return mapOf(
                FeatureType.USERS to FeatureFlags.isFeatureEnabled(FeatureType.USERS, keys),
                FeatureType.SAMSUNG_HEALTH to FeatureFlags.isFeatureEnabled(FeatureType.SAMSUNG_HEALTH, keys),
                FeatureType.STEPS to FeatureFlags.isFeatureEnabled(FeatureType.STEPS, keys),
                FeatureType.CALORIES to FeatureFlags.isFeatureEnabled(FeatureType.CALORIES, keys)
            )
        }
    }

    private fun mapHealthError(e: HealthDataException): Throwable {
        // Listed error codes map to SDK exception types; any other code returns the original
        // HealthDataException unchanged.
        return when (e.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            2003 -> SamsungHealthNotAllowedException()
            else -> e
        }
    }
}
