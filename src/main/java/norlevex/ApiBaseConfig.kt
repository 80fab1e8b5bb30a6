/*
 * The HTTP logging interceptor the API clients add: while the SDK's logs are enabled it logs each
 * request and its response through Timber. ApiBaseConfigs holds its two presets.
 */
package norlevex

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * [isLoggingEnabled] decides per request whether to log; null (with bit 0 of [defaults] set, as
 * the LOG_WHEN_ENABLED preset passes it) means "while the SDK's logs are enabled".
 */
class ApiBaseConfig(isLoggingEnabled: (() -> Boolean)?, defaults: Int) : Interceptor {
    private val shouldLog: () -> Boolean =
        if (isLoggingEnabled == null || defaults and 1 != 0) ({ SyncFlags.logsEnabled }) else isLoggingEnabled

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!shouldLog()) return chain.proceed(request)
        Timber.d("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Timber.d("<-- ${response.code} ${request.method} ${request.url}")
        return response
    }
}
