/*
 * Stand-in for the SDK's backend (the API host and the logs host), which cannot be reached here. It serves
 * both under one loopback base URL (okhttp3.mockwebserver does the HTTP part) and sets the
 * "norlevex.api.url" system property to it, so the SDK's base-URL pickers point at it. It knows one client
 * (clientUUID + secret): v2/auth checks the Basic header's HMAC and issues tokens whose payload carries the
 * granted "enabled_features"; every other call needs one of those tokens as its Bearer, else 401. It keeps
 * the users it has created and, per path, each JSON body it accepted, so a run can show what arrived.
 */
package io.prirotec.sdk.samsung.backend

import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn(
    private val clientUUID: String,
    private val secret: String,
    private val grantedFeatures: Set<String> =
        setOf("users", "extraction.samsung_health", "extraction.steps", "extraction.calories"),
    private val preexistingDataDays: Int = 7,
) : Dispatcher() {

    private val server = MockWebServer().also { it.dispatcher = this }
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val accessTokens = mutableSetOf<String>()
    private val refreshTokens = mutableSetOf<String>()
    private val users = mutableSetOf<String>()

    /** Each request as "METHOD path -> code", in arrival order. */
    val requests = mutableListOf<String>()

    /** Per path, the parsed JSON bodies that were accepted (log batches under "sdk-batch-logs/"). */
    val received = linkedMapOf<String, MutableList<Any?>>()

    /** Starts on loopback, points the SDK at it and returns the base URL. */
    fun start(): String {
        server.start(InetAddress.getLoopbackAddress(), 0)
        return server.url("/").toString().also { System.setProperty(URL_PROPERTY, it) }
    }

    fun stop() {
        System.clearProperty(URL_PROPERTY)
        server.shutdown()
    }

    /** What arrived, one line per request, then the bodies kept per path. */
    @Synchronized
    fun report(): String = (requests + received.map { (path, bodies) -> "$path: ${bodies.joinToString { json.toJson(it) }}" })
        .joinToString("\n")

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/")
        val body = request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { text ->
            runCatching { json.fromJson(text) }.getOrElse { return answer(request, path, 400) }
        }
        if (path == "v2/auth" && request.method == "GET") {
            if (!validBasic(request.getHeader("Authorization"))) return answer(request, path, 401)
            return answer(request, path, 200, issueTokens())
        }
        if (path == "v2/auth/refresh" && request.method == "POST") {
            val fields = body as? Map<*, *>
            if (fields?.get("client_uuid") != clientUUID || !refreshTokens.remove(fields["refresh_token"])) {
                return answer(request, path, 401)
            }
            return answer(request, path, 200, issueTokens())
        }
        if (accessTokens.none { request.getHeader("Authorization") == "Bearer $it" }) {
            return answer(request, path, 401)
        }
        val code = when {
            path == "v2/config/sdk-preexisting-data" ->
                return answer(request, path, 200, mapOf("preexisting_data_sdk_days" to preexistingDataDays))
            path == "api/v1/create-user" -> if (users.add((body as Map<*, *>)["user_id"].toString())) 201 else 409
            path.startsWith("api/v1/user_id/") && path.endsWith("/data_sources/revoke_auth") ->
                if (users.remove(path.split('/')[3])) 200 else 422
            path.startsWith("api/v1/user_id/") && path.endsWith("/change-status") ->
                if (path.split('/')[3] in users) 200 else 404
            path == "api/v1/timeZone" -> if ((body as Map<*, *>)["user_id"] in users) 200 else 404
            path == "api/v1/send_notification" || path == "sdk-batch-logs/" -> 200
            // A body the server already holds for that path is a conflict, as the uploads expect.
            path.startsWith("v2/extracted_data/") -> if (received[path]?.contains(body) == true) 409 else 201
            else -> 404
        }
        if (code in 200..299) received.getOrPut(path) { mutableListOf() }.add(body)
        return answer(request, path, code)
    }

    private fun answer(request: RecordedRequest, path: String, code: Int, reply: Any? = null): MockResponse {
        requests += "${request.method} $path -> $code"
        return MockResponse().setResponseCode(code).apply {
            if (reply != null) setHeader("Content-Type", "application/json").setBody(json.toJson(reply))
        }
    }

    /** The header is Basic base64("<package>:<clientUUID>:<hex HMAC-SHA256 of the secret keyed by clientUUID>"). */
    private fun validBasic(header: String?): Boolean {
        val raw = header?.removePrefix("Basic ")?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
        val parts = raw?.split(':') ?: return false
        if (parts.size != 3 || parts[0].isEmpty() || parts[1] != clientUUID) return false
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(clientUUID.toByteArray(), "HmacSHA256")) }
        return parts[2] == mac.doFinal(secret.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** An unsigned JWT-shaped access token whose payload grants the features, and a refresh token. */
    private fun issueTokens(): Map<String, Any> {
        val segment = { value: Any -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toJson(value).toByteArray()) }
        val payload = mapOf(
            "sub" to clientUUID,
            "enabled_features" to grantedFeatures.associateWith { 1 },
        )
        val access = segment(mapOf("alg" to "none", "typ" to "JWT")) + "." + segment(payload) + "." + UUID.randomUUID().toString().replace("-", "")
        val refresh = UUID.randomUUID().toString()
        accessTokens += access
        refreshTokens += refresh
        return mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to 79200)
    }

    companion object {
        /** The setting the SDK's base-URL pickers read. */
        const val URL_PROPERTY = "norlevex.api.url"
    }
}
