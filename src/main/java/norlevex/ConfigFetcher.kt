/*
 * Fetches the preexisting-data setting from the config API and returns its preexistingDataDays as
 * a Result. HTTP errors, failed host lookups, Samsung Health errors and other exceptions all
 * become failures instead of being thrown.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException

import io.prirotec.sdk.samsung.domain.exception.SHHttpRequestException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotAllowedException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class ConfigFetcher(
    val configApiService: PreexistingDataConfigApi
) {
    suspend fun fetchConfig(): Result<Int> {
        return try {

            val response = configApiService.fetchPreexistingDataConfig("application/json")

            if (response.isSuccessful) {
                val parsed = response.body()!!
                Result.success(parsed.preexistingDataDays)
            } else {
                // A response outside the 2xx range becomes an SHHttpRequestException that carries
                // the status code and the message read from the response.
                val error = response.errorMessage()
                SHHttpRequestException(response.code(), error).failure()
            }
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as the timeout failure, not as the raw
            // UnknownHostException.
            Result.failure(e.timeout())
        } catch (e: HealthDataException) {
            val errorCode: Int? = e.errorCode
            // This is the same code mapping as the date validator: the listed Samsung Health codes
            // become SDK exceptions, and all others pass through unchanged.
            val mappedException = when (errorCode) {
                2003 -> SamsungHealthNotAllowedException()
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(mappedException)
        } catch (e: Exception) {
            // Cancellation propagates so that the caller's coroutine stops.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }
}
