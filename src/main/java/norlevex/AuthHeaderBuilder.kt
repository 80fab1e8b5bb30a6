/*
 * Builds an HTTP Basic Authorization value from id, client and a lowercase hex HMAC-SHA256 of the
 * secret keyed by client, joined with colons and Base64-encoded.
 */
package norlevex

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object AuthHeaderBuilder {

    fun basicAuthHeader(
        id: String,
        client: String,
        secret: String
    ): String {
        val data = secret.toByteArray(Charsets.UTF_8)
        val key = client.toByteArray(Charsets.UTF_8)

        // Hex-encoded HMAC-SHA256 of the secret, keyed with the client
        val hmacHash = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(key, "HmacSHA256"))
        }.doFinal(data)
            .joinToString("") { "%02x".format(it) }
            .lowercase()

        val raw = "$id:$client:$hmacHash"
        return "Basic " + Base64.getEncoder().encodeToString(raw.toByteArray(Charsets.UTF_8))
    }
}
