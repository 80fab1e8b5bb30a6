/*
 * Wraps the server's user endpoints in suspend calls that report every outcome as a Result<Unit>,
 * so the only thing they throw is cancellation. Each method sends JSON content and accept headers
 * and a body built from its arguments, then reads the status code and logs the outcome with
 * Timber. Failures follow one pattern: a 401 becomes SHSessionExpiredException (except in
 * registration), other bad codes become SHHttpRequestException carrying the code, an unknown host
 * becomes SHTimeoutException, and HealthDataException goes through one shared mapping. The class
 * keeps no state besides the injected API service, so calls need no particular order.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.data.server.model.ChangeStatusSvModel
import io.prirotec.sdk.samsung.data.server.model.CreateRookUserSvModel
import io.prirotec.sdk.samsung.data.server.model.DeleteUserFromRookSvModel
import io.prirotec.sdk.samsung.data.server.model.UserTimezoneSvModel
import io.prirotec.sdk.samsung.domain.exception.SHException
import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.exception.SHSessionExpiredException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import timber.log.Timber

internal class RookUserRepository(
    private val usersApiService: RookUserApi
) : ConfigTagMarker {
    /**
     * Registers userId under the source label "Samsung Health". Only 201 and 409 are accepted. For
     * example, a 500 yields a failure wrapping SHUserNotInitializedException with the message
     * taken from the response, and a 401 is treated the same way rather than as session expiry.
     */
    suspend fun registerUser(userId: String): Result<Unit> =
        try {
            val response = usersApiService.createUser(
                "application/json",
                "application/json",
                CreateRookUserSvModel(userId, "Samsung Health")
            )

            // 409 means the user already exists, which counts as success
            if (response.code() == HttpURLConnection.HTTP_CREATED || response.code() == HttpURLConnection.HTTP_CONFLICT) {
                // Both accepted codes return the same success value, and this branch only picks
                // the log line.
                if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
                    Timber.i("User: $userId already registered")
                } else {
                    Timber.i("User: $userId successfully registered")
                }
                Result.success(Unit)
            } else {
                val errorMessage = response.errorMessage()
                SHUserNotInitializedException(errorMessage).also { exception ->
                    Timber.e(exception, "Failed to register user: $userId")
                }.let { error -> Result.failure<Unit>(error) }
            }
        } catch (exception: UnknownHostException) {
            // An unresolved host is reported as SHTimeoutException. This clause must stay ahead of
            // the general Exception clause, because catch clauses are tried in order and that
            // clause would otherwise take it first.
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            Result.failure(exception.toSamsungHealthException())
        } catch (exception: Exception) {
            // Cancellation is rethrown so that coroutine cancellation keeps propagating instead of
            // being turned into an ordinary failed Result.
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }

    /**
     * Revokes the user's authorization for the "Samsung Health" source. Any 2xx response succeeds,
     * and so does 422. A 401 gives SHSessionExpiredException, and any other code, for example 503,
     * gives SHHttpRequestException(503, message).
     */
    suspend fun unregisterUser(userId: String): Result<Unit> =
        try {
            val response = usersApiService.revokeAuth(
                "application/json",
                "application/json",
                userId,
                DeleteUserFromRookSvModel("Samsung Health")
            )

            if (response.isSuccessful) {
                Timber.i("User: $userId successfully unregistered")
                Result.success(Unit)
            } else {
                // 422 means the user was already removed, which counts as success
                if (response.code() == 422) {
                    Timber.i("User: $userId already unregistered")
                    Result.success(Unit)
                } else {
                    val errorMessage = response.errorMessage()
                    // Only 401 is split out. All other non-2xx codes apart from 422 keep their
                    // numeric code inside SHHttpRequestException so the caller can inspect it.
                    val exception: SHException = if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        SHSessionExpiredException(errorMessage)
                    } else {
                        SHHttpRequestException(response.code(), errorMessage)
                    }
                    Timber.e(exception, "Failed to unregister user: $userId")
                    Result.failure(exception)
                }
            }
        } catch (exception: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            Result.failure(exception.toSamsungHealthException())
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }

    /**
     * Uploads the timezone name and offset read from timezone, together with both user
     * identifiers, in a single request. Success depends only on response.isSuccessful, with 401
     * mapped to session expiry.
     */
    suspend fun uploadUserTimezone(
        clientUuid: String,
        userId: String,
        timezone: UserTimeZone
    ): Result<Unit> = try {
        val body = UserTimezoneSvModel(
            userId,
            clientUuid,
            timezone.timezone,
            timezone.offset
        )

        val response = usersApiService.updateTimezone(
            "application/json",
            "application/json",
            body
        )

        if (!response.isSuccessful) {
            val errorMessage = response.errorMessage()
            val exception: SHException = if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SHSessionExpiredException(errorMessage)
            } else {
                SHHttpRequestException(response.code(), errorMessage)
            }
            Timber.e(exception, "Failed to upload UserTimeZone")
            Result.failure(exception)
        } else {
            Timber.i("UserTimeZone successfully uploaded!")
            Result.success(Unit)
        }
    } catch (exception: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (exception: HealthDataException) {
        Result.failure(exception.toSamsungHealthException())
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }

    /**
     * Sets the boolean status for sourceOfData on userId. A successful call logs nothing. A
     * failure is logged with both the source and the requested value, for example "Failed to
     * change <source> to true".
     */
    suspend fun changeStatus(
        userId: String,
        status: Boolean,
        sourceOfData: String
    ): Result<Unit> = try {
        val body = ChangeStatusSvModel(
            sourceOfData,
            status
        )

        val response = usersApiService.changeStatus(
            "application/json",
            "application/json",
            userId,
            body
        )

        if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            val errorMessage = response.errorMessage()
            val exception: SHException = if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                SHSessionExpiredException(errorMessage)
            } else {
                SHHttpRequestException(response.code(), errorMessage)
            }
            Timber.e(
                exception,
                "Failed to change $sourceOfData to $status"
            )
            Result.failure(exception)
        }
    } catch (exception: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (exception: HealthDataException) {
        Result.failure(exception.toSamsungHealthException())
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        Result.failure(exception)
    }

    // Maps Samsung Health SDK error codes to the SDK's own exceptions; unknown codes keep the original
    private fun HealthDataException.toSamsungHealthException(): Throwable =
        when (errorCode) {
            // Callers receive these exceptions as the failure inside the Result, so any caller
            // that checks for a specific Samsung Health exception type depends on these exact
            // errorCode values. Any other code comes back as the original HealthDataException.
            2003 -> SamsungHealthNotAllowedException()
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> this
        }
}
