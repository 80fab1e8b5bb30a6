/*
 * Builds a RetrofitClientFactory for the stored environment, and throws SHNotInitializedException
 * when no environment is stored.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException

@Suppress("unused")
internal suspend fun ConfigureEnvironmentLambda(`$this$resolveApiUrl`: NorleVexModule): RetrofitClientFactory {
    val environment = `$this$resolveApiUrl`.secretsDatabaseHolder.value.getEnvironment()
    if (environment == null) {
        throw SHNotInitializedException()
    }

    // DevelopmentMode.isEnabled takes precedence over the stored environment. Otherwise SANDBOX selects its own
    // host, and every other environment value gets the default host.
    val url = System.getProperty("norlevex.api.url") ?: if (DevelopmentMode.isEnabled) {
        "https://api.sdk.rook-connect.dev/"
    } else if (environment == SHEnvironment.SANDBOX) {
        "https://api.sdk.rook-connect.review/"
    } else {
        "https://api.sdk.rook-connect.com/"
    }

    val authorization = `$this$resolveApiUrl`.authorizationValue.getOrCompute()
    return RetrofitClientFactory(url, ApiBaseConfigs.LOG_WHEN_ENABLED, authorization)
}
