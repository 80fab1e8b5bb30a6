/*
 * Helpers for Retrofit and OkHttp responses: an error text that falls back to the HTTP status
 * code, and the length of a response chain.
 */
package norlevex

import retrofit2.Response

internal fun <T : Any> Response<T>.errorMessage(): String {
    return errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: "Failed with code: ${code()}"
}

// Counts this response together with all of its prior responses.
internal val okhttp3.Response.countPriorResponses: Int
    get() = generateSequence(this) { it.priorResponse }.count()
